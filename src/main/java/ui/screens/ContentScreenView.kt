/*
 * Renders the passcode-creation screen from the presenter's PasscodeLockState, choosing the
 * composable by model subtype. Both screens receive the same CreatePasscodeActions controller.
 */
package ui.screens

import androidx.compose.runtime.Composable
import app.lock.ui.CreatePasscode
import app.lock.ui.PasscodeEntry
import app.lock.ui.PasscodeLockState
import app.ui.common.PresenterScreen
import ge.CreatePasscodePresenter
import lock.passcode.CreatePasscodeActions

class ContentScreenView(
    presenter: CreatePasscodePresenter,
    controller: CreatePasscodeActions
) : PresenterScreen<PasscodeLockState, CreatePasscodeActions>(
    presenter = presenter,
    controller = controller
) {
    @Composable
    override fun renderContent(model: PasscodeLockState, controller: CreatePasscodeActions) {
        // A create model shows CreatePasscode and a confirm model shows PasscodeEntry; any other
        // subtype draws nothing.
        if (model is PasscodeLockState.CreatePasscodeModel) {
            CreatePasscode(model, controller)
        } else if (model is PasscodeLockState.ConfirmPasscodeModel) {
            PasscodeEntry(model, controller)
        }
    }
}
