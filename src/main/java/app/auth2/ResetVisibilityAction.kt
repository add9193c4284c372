/*
 * When invoked, it only calls the controller's onToggleChanged with false.
 */
package app.auth2

import account.controllers.AccountSettingsController

internal class ResetVisibilityAction(private val controller: AccountSettingsController) : () -> Unit {
    override fun invoke() {
        controller.onToggleChanged(false)
    }
}
