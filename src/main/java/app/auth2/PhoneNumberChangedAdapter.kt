/*
 * Passes each phone number typed on the sign-in screen, unchanged, to the controller's
 * onNameChanged.
 */
package app.auth2

import account.controllers.AccountSettingsController

internal class PhoneNumberChangedAdapter(private val controller: AccountSettingsController) : (String) -> Unit {
    override fun invoke(phoneNumber: String) {
        controller.onNameChanged(phoneNumber)
    }
}
