/*
 * When invoked, it only calls the controller's onDeleteClicked.
 */
package app.auth2

import account.controllers.AccountSettingsController

internal class VerifyRequestedAdapter(private val controller: AccountSettingsController) : () -> Unit {
    override fun invoke() {
        controller.onDeleteClicked()
    }
}
