/*
 * Connects EditAccountPagePresenter and EditAccountPageController to PresenterScreen and renders
 * an EditUiModel with EditAccountPage, forwarding model and controller unchanged and adding no
 * state or logic of its own.
 */
package app.ui.account

import androidx.compose.runtime.Composable
import account.controllers.EditAccountPageController
import app.account.ui.EditAccountPage
import app.account.ui.EditUiModel
import app.ui.common.PresenterScreen
import wa.EditAccountPagePresenter

class SummaryView(
    presenter: EditAccountPagePresenter,
    controller: EditAccountPageController,
) : PresenterScreen<EditUiModel, EditAccountPageController>(presenter,controller) {


    @Composable
    override fun renderContent(
        model: EditUiModel,
        controller: EditAccountPageController
    ) {
        EditAccountPage(model, controller)
    }

}
