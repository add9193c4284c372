/*
 * Renders the lock screen from a PasscodeLockState supplied by LockPagePresenter, choosing a
 * composable by model subtype and passing the same LockPageActions controller to each.
 */
package ui.screens

import androidx.compose.runtime.Composable
import app.lock.ui.LockPage
import app.lock.ui.LockPageTooManyTries
import app.lock.ui.PasscodeLockState
import app.ui.common.PresenterScreen
import ge.LockPagePresenter
import lock.passcode.LockPageActions

class LockPageView(
    lockPagePresenter: LockPagePresenter,
    lockPageController: LockPageActions
) : PresenterScreen<PasscodeLockState, LockPageActions>(
    presenter = lockPagePresenter,
    controller = lockPageController
) {
    @Composable
    override fun renderContent(model: PasscodeLockState, controller: LockPageActions) {
        // The lock-page model shows LockPage and the too-many-tries model shows its own page;
        // other subtypes, such as the creation models, draw nothing.
        if (model is PasscodeLockState.LockPageModel) {
            LockPage(model, controller)
        } else if (model is PasscodeLockState.LockTooManyTriesModel) {
            LockPageTooManyTries(model, controller)
        }
    }
}
