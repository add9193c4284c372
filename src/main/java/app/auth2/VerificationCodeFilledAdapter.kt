/*
 * Passes the entered code string, unchanged, to the controller's onAddressChanged.
 */
package app.auth2

import account.controllers.AccountSettingsController

internal class VerificationCodeFilledAdapter(private val controller: AccountSettingsController) : (String) -> Unit {
    override fun invoke(enteredCode: String) {
        controller.onAddressChanged(enteredCode)
    }
}
