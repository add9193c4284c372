/*
 * Forwards a no-argument continue event to the settings controller's onSaveClicked.
 */
package app.auth2

import account.controllers.AccountSettingsController

class ContinueRequestedFunction(private val receiver: AccountSettingsController) : Function0<Unit> {
  override fun invoke() = receiver.onSaveClicked()
}
