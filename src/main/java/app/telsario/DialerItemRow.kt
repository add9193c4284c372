package app.telsario

import androidx.compose.runtime.Composable
import dialer.fullpad.FullDialerPadController

/**
 * One row of the pad's result list: a matching contact or a matching call-log entry. A row tap
 * opens the contact (a call-log entry without one fills the pad with its number); the row's call
 * button dials the number.
 */
@Composable
fun DialerItemRow(
    item: DialerItem,
    controller: FullDialerPadController,
) {
    when (item) {
        is DialerPadContactMatchUIModel -> showContactDetail(
            item,
            object : ContactMatchListener {
                override fun onContactClick2(contactId: String) = controller.onContactClick(contactId)
                override fun onPhoneNumberClick2(phoneNumber: String) = controller.onContactCallButtonClicked(phoneNumber)
            },
        )
        is DialerPadCallLogMatchUIModel -> showContactMatch(
            item,
            object : CallLogListener {
                override fun onPhoneNumberClick(value: String) = controller.onCallLogCallButtonClicked(value)
                override fun onContactClick(value: String) = controller.onPhoneNumberClick(value)
            },
        )
    }
}
