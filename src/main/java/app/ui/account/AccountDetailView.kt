/*
 * Binds the account detail presenter and controller to a PresenterScreen and draws an
 * AccountDetailUIModel with AccountDetailContent. The class holds no state; both constructor
 * arguments go straight to the base, and renderContent passes model and controller on unchanged.
 */
package app.ui.account

import androidx.compose.runtime.Composable
import app.ephone.feature.account.presentation.ui.detail.AccountDetailUIModel
import app.account.settings.AccountDetailController
import app.account.settings.AccountDetailContent
import app.ui.common.PresenterScreen
import wa.AccountDetailPagePresenter

class AccountDetailView(
    presenter: AccountDetailPagePresenter,
    controller: AccountDetailController,
) : PresenterScreen<AccountDetailUIModel,AccountDetailController>(presenter, controller) {

    @Composable
    override fun renderContent(
        model: AccountDetailUIModel,
        controller: AccountDetailController
    ) {
        AccountDetailContent(model,controller)
    }
}
