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
import j10.DialerAction.Airtime
import j10.DialerAction.Call
import j10.DialerAction.Cancel
import j10.DialerAction.Forwarding
import j10.DialerAction.Mute
import j10.DialerAction.Ringtone
import j10.DialerAction.SendSms
import j10.DialerAction.Share
import j10.DialerAction.Silence
import j10.DialerAction.Speed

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
            // The store's actions by the star code or number typed: Forwarding (*804 balance),
            // Mute (*805 recharge), Ringtone (*806 transfer), Silence (*807 call-me-back), Speed
            // (*810 credit), Cancel (*999 packages). Some share an icon, such as Cancel and Share.
            val icon = when (action) {
                is AddContact -> Icons.Filled.Add
                is Forwarding -> Icons.Filled.AttachMoney
                is Cancel -> Icons.Filled.CardGiftcard
                is Mute -> Icons.Rounded.ArrowCircleUp
                is Call -> Icons.AutoMirrored.Filled.PhoneCallback
                is Airtime -> Icons.Filled.SwapHoriz
                is Silence -> Icons.AutoMirrored.Filled.PhoneCallback
                is SendSms -> Icons.AutoMirrored.Filled.Message
                is Share -> Icons.Filled.CardGiftcard
                is Ringtone -> Icons.Filled.SwapHoriz
                is Speed -> Icons.Filled.CreditCard
                // The store offers only the actions above; any other has no button.
                else -> continue
            }

            // Silence and Ringtone (the *807 and *806 codes) reuse the keys of Call and Airtime, so
            // each pair shows the same label.
            val text = when (action) {
                is AddContact -> LocalizationStore.translate("app.contact.create", emptyMap())
                is Forwarding -> LocalizationStore.translate("app.tele.request_balance", emptyMap())
                is Cancel -> LocalizationStore.translate("app.tele.buy_package", emptyMap())
                is Mute -> LocalizationStore.translate("app.tele.recharge_balance", emptyMap())
                is Call -> LocalizationStore.translate("app.tele.send_call_me_back", emptyMap())
                is Airtime -> LocalizationStore.translate("app.tele.transfer_balance", emptyMap())
                is Silence -> LocalizationStore.translate("app.tele.send_call_me_back", emptyMap())
                is SendSms -> LocalizationStore.translate("app.call.send_message", emptyMap())
                is Share -> LocalizationStore.translate("app.tele.send_package", emptyMap())
                is Ringtone -> LocalizationStore.translate("app.tele.transfer_balance", emptyMap())
                is Speed -> LocalizationStore.translate("app.tele.get_credit", emptyMap())
                else -> continue
            }

            TelsaRioActionButton(
                onClick,  icon, text
            )
        }
    }
}
