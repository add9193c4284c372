/*
 * Wraps the settings controller's onSaveClicked as a no-argument function for continue actions.
 */
package app.auth2

import account.controllers.AccountSettingsController

class ContinueRequestedReference(
    private val receiver: AccountSettingsController,
) : Function0<Unit> {
    override fun invoke() = receiver.onSaveClicked()
}
