/*
 * Renders a centered row of buttons, one for each supported DialerAction, keeping the order of the
 * given list. For each action, the icon and the label are chosen by the action's type. Labels are
 * looked up through LocalizationStore.translate with no arguments. An action type that either
 * lookup does not match is skipped with continue, so it gets no button. Clicking a button passes
 * that same action back to onAction, and the caller decides what happens.
 */
package app.telsario

import androidx.compose.material.icons.automirrored.filled.Message
import androidx.compose.material.icons.automirrored.filled.PhoneCallback
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.AttachMoney
import androidx.compose.material.icons.filled.CardGiftcard
import androidx.compose.material.icons.filled.CreditCard
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowCircleUp
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Arrangement
import app.ephone.libs.localization.state.LocalizationStore
import androidx.compose.material.icons.filled.SwapHoriz
import j10.DialerAction
import j10.DialerAction.AddContact
import j10.DialerAction.BalanceRequest
import j10.DialerAction.Credit
import j10.DialerAction.Dial
import j10.DialerAction.OpenTelePackages
import j10.DialerAction.TelePackage
import j10.DialerAction.Recharge
import j10.DialerAction.CallMeBack
import j10.DialerAction.SendSms
import j10.DialerAction.Transfer

/**
 * An empty list gives an empty row. Duplicate entries give duplicate buttons, because each element
 * is handled on its own.
 */
@Composable
fun showActions(
    actions: List<DialerAction>,
    onAction: (DialerAction) -> Unit,
) {

    // The scroll state is remembered across recompositions, so the row keeps its scroll position
    // while the actions change.
    val scrollState = rememberScrollState()
    // Only more than two actions need horizontal scrolling
    val modifier = if (actions.size > 2) {
        // For example, three actions give 3 > 2, so the padded, full-width row also scrolls
        // horizontally.
        Modifier
            .padding(vertical = 8.dp)
            .fillMaxWidth()
            .horizontalScroll(scrollState)

    } else {
        // With two actions or fewer, including none, the padding and width stay the same but the
        // row cannot scroll. The buttons must then fit within the width.
        Modifier
            .padding(vertical = 8.dp)
            .fillMaxWidth()

    }

    // Center arrangement places a small set of buttons in the middle of the full-width row instead
    // of against one edge.
    Row(
        modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,

        ) {
        for (action in actions) {
            // The lambda captures this iteration's action, so each button reports its own action
            // rather than a shared one.
            val onClick = {
                onAction(action)
            }
            // The store's actions by the star code or number typed: BalanceRequest (*804),
            // Recharge (*805), Transfer (*806 or a number), Dial (*807 call-me-back code), Credit
            // (*810), OpenTelePackages (*999). Some share an icon, such as OpenTelePackages and TelePackage.
            val icon = when (action) {
                is AddContact -> Icons.Filled.Add
                is BalanceRequest -> Icons.Filled.AttachMoney
                is OpenTelePackages -> Icons.Filled.CardGiftcard
                is Recharge -> Icons.Rounded.ArrowCircleUp
                is CallMeBack -> Icons.AutoMirrored.Filled.PhoneCallback
                is Transfer -> Icons.Filled.SwapHoriz
                is Dial -> Icons.AutoMirrored.Filled.PhoneCallback
                is SendSms -> Icons.AutoMirrored.Filled.Message
                is TelePackage -> Icons.Filled.CardGiftcard
                is Credit -> Icons.Filled.CreditCard
                // The store offers only the actions above; any other has no button.
                else -> continue
            }

            // Dial (the *807 code) reuses the key of CallMeBack, so both show the same label.
            val text = when (action) {
                is AddContact -> LocalizationStore.translate("app.contact.create", emptyMap())
                is BalanceRequest -> LocalizationStore.translate("app.tele.request_balance", emptyMap())
                is OpenTelePackages -> LocalizationStore.translate("app.tele.buy_package", emptyMap())
                is Recharge -> LocalizationStore.translate("app.tele.recharge_balance", emptyMap())
                is CallMeBack -> LocalizationStore.translate("app.tele.send_call_me_back", emptyMap())
                is Transfer -> LocalizationStore.translate("app.tele.transfer_balance", emptyMap())
                is Dial -> LocalizationStore.translate("app.tele.send_call_me_back", emptyMap())
                is SendSms -> LocalizationStore.translate("app.call.send_message", emptyMap())
                is TelePackage -> LocalizationStore.translate("app.tele.send_package", emptyMap())
                is Credit -> LocalizationStore.translate("app.tele.get_credit", emptyMap())
                else -> continue
            }

            // This is reached only when both the icon lookup and the label lookup matched. The
            // handler, icon and label are passed in that position order.
            DialerPadActionButton(
                onClick,  icon, text
            )
        }
    }
}
