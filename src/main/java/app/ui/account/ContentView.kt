/*
 * Ties the choose-account presenter and AccountScreenCallbacks to PresenterScreen and renders a
 * ChooseAccountPageUIModel with AccountChooserScreen, passing model and callbacks through
 * untouched and keeping no state beyond what the base receives.
 */
package app.ui.account

import androidx.compose.runtime.Composable
import app.auth2.AccountChooserScreen
import app.auth2.AccountScreenCallbacks
import app.auth2.ChooseAccountPageUIModel
import app.ui.common.PresenterScreen
import wa.ChooseAccountPagePresenter

class ContentView(
    presenter: ChooseAccountPagePresenter,
    controller: AccountScreenCallbacks
): PresenterScreen<ChooseAccountPageUIModel,AccountScreenCallbacks>(presenter,controller) {

    @Composable
    override fun renderContent(
        model: ChooseAccountPageUIModel,
        controller: AccountScreenCallbacks
    ) {
        AccountChooserScreen(model,controller)
    }

}
