/*
 * Binds the blocked-numbers presenter and controller to the shared presenter-screen base, and
 * draws each model with the composable from the blocking UI package.
 */
package app.ephone.dialogs

import androidx.compose.runtime.Composable
import app.ui.common.PresenterScreen

class BlockedNumbersScreen(
    presenter: BlockedNumbersPresenter,
    controller: BlockedNumbersController,
) : PresenterScreen<BlockedNumbersPageModel, BlockedNumbersController>(
    presenter = presenter,
    controller = controller,
) {
    @Composable
    override fun renderContent(model: BlockedNumbersPageModel, controller: BlockedNumbersController) {
        app.blocking.ui.BlockedNumbersScreen(model, controller)
    }
}
