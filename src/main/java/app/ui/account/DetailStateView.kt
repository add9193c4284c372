/*
 * Renders a SignInPageState on a PresenterScreen driven by PhoneLoginPresenter, choosing one
 * composable per state subtype and giving each the AccountSettingsController. The composables are
 * renamed on import, so SignInScreen, PhoneConfirmScreen and AuthFailureScreen here are
 * SignInContent, renderPhoneConfirm and renderFailure.
 */
package app.ui.account

import androidx.compose.runtime.Composable
import account.controllers.AccountSettingsController
import app.auth2.SignInPageState
import app.auth2.SignInContent as SignInScreen
import app.auth2.renderFailure as AuthFailureScreen
import app.auth2.renderPhoneConfirm as PhoneConfirmScreen
import app.ui.common.PresenterScreen
import wa.PhoneLoginPresenter

class DetailStateView(
    presenter: PhoneLoginPresenter,
    controller: AccountSettingsController
) : PresenterScreen<SignInPageState, AccountSettingsController>(presenter, controller) {

    @Composable
    override fun renderContent(model: SignInPageState, controller: AccountSettingsController) {
        // Any state not matched below falls into the else branch and draws nothing, so a newly
        // added SignInPageState subtype leaves the screen blank until it gets its own branch.
        when (model) {
            is SignInPageState.SignInPageUIModel -> {
                SignInScreen(model, controller)
            }

            is SignInPageState.ConfirmPhoneNumberPageUIModel -> {
                PhoneConfirmScreen(model, controller)
            }

            is SignInPageState.ServerSignInUIModel -> {
                // A ServerSignInUIModel is drawn by the failure screen.
                AuthFailureScreen(model, controller)
            }

            else -> {
                /*no-op*/
            }
        }
    }
}
