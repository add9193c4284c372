/*
 * Switches the controller's toggle on; it never passes false.
 */
package app.auth2

import account.controllers.AccountSettingsController

class ShowDialogAction(private val viewModel: AccountSettingsController) : Function0<Unit> {
  override fun invoke() = viewModel.onToggleChanged(true)
}
