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
import dialeractions.DialerAction
import dialeractions.DialerAction.BuyPackage
import dialeractions.DialerAction.CreateContact
import dialeractions.DialerAction.GetCredit
import dialeractions.DialerAction.RechargeBalance
import dialeractions.DialerAction.RequestBalance
import dialeractions.DialerAction.RequestCallBack
import dialeractions.DialerAction.SendRenmeLix
import dialeractions.DialerAction.SendMessage
import dialeractions.DialerAction.SendPackage
import dialeractions.DialerAction.TransferAll
import dialeractions.DialerAction.TransferBalance

@Composable
fun showActions(
    actions: List<DialerAction>,
    onAction: (DialerAction) -> Unit,
) {

    // Remembered on every composition, not only when scrolling applies, so the scroll position
    // survives the action count crossing two.
    val scrollState = rememberScrollState()
    // Only more than two actions need horizontal scrolling
    val modifier = if (actions.size > 2) {
        Modifier
            .padding(vertical = 8.dp)
            .fillMaxWidth()
            .horizontalScroll(scrollState)

    } else {
        Modifier
            .padding(vertical = 8.dp)
            .fillMaxWidth()

    }

    Row(
        modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,

        ) {
        for (action in actions) {
            // Each loop iteration captures its own action, so every button reports the action it
            // was drawn for.
            val onClick = {
                onAction(action)
            }
            // No else branch: a when expression must be exhaustive, so a new DialerAction subtype
            // won't compile until it gets an icon and a label. Some actions share an icon, such as
            // BuyPackage and SendPackage.
            val icon = when (action) {
                is CreateContact -> Icons.Filled.Add
                is RequestBalance -> Icons.Filled.AttachMoney
                is BuyPackage -> Icons.Filled.CardGiftcard
                is RechargeBalance -> Icons.Rounded.ArrowCircleUp
                is SendRenmeLix -> Icons.AutoMirrored.Filled.PhoneCallback
                is TransferBalance -> l1.z1_2.a()
                is RequestCallBack -> Icons.AutoMirrored.Filled.PhoneCallback
                is SendMessage -> Icons.AutoMirrored.Filled.Message
                is SendPackage -> Icons.Filled.CardGiftcard
                is TransferAll -> l1.z1_2.a()
                is GetCredit -> Icons.Filled.CreditCard
            }

            // RequestCallBack and TransferAll reuse the keys of SendRenmeLix and
            // TransferBalance, so each pair shows the same label.
            val text = when (action) {
                is CreateContact -> LocalizationStore.localize("app.contact.create", emptyMap())
                is RequestBalance -> LocalizationStore.localize("app.tele.request_balance", emptyMap())
                is BuyPackage -> LocalizationStore.localize("app.tele.buy_package", emptyMap())
                is RechargeBalance -> LocalizationStore.localize("app.tele.recharge_balance", emptyMap())
                is SendRenmeLix -> LocalizationStore.localize("app.tele.send_call_me_back", emptyMap())
                is TransferBalance -> LocalizationStore.localize("app.tele.transfer_balance", emptyMap())
                is RequestCallBack -> LocalizationStore.localize("app.tele.send_call_me_back", emptyMap())
                is SendMessage -> LocalizationStore.localize("app.call.send_message", emptyMap())
                is SendPackage -> LocalizationStore.localize("app.tele.send_package", emptyMap())
                is TransferAll -> LocalizationStore.localize("app.tele.transfer_balance", emptyMap())
                is GetCredit -> LocalizationStore.localize("app.tele.get_credit", emptyMap())
            }

            TelsaRioActionButton(
                onClick,  icon, text
            )
        }
    }
}
