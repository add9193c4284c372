package app.airtime

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable

/**
 * Trailing content for the phone field: an icon button with the contact icon that calls
 * onPhoneSelectOpened.
 */
class ChoosePhoneNumberContent(val controller: AirtimeHomeCallbacks) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        IconButton(onClick = ChoosePhoneNumberFunction(controller), content = EnterPhoneContent.phoneNumberField)
    }
}
