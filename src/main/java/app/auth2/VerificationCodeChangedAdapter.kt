/*
 * Passes each changed verification code, unchanged, to the controller's onTitleChanged.
 */
package app.auth2

import account.controllers.AccountSettingsController

internal class VerificationCodeChangedAdapter(private val controller: AccountSettingsController) : (String) -> Unit {
    override fun invoke(code: String) {
        controller.onTitleChanged(code)
    }
}
