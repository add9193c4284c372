/*
 * Turns wallet action screen callbacks into navigation or action-store events. Choosing a category
 * pushes a category route. Choosing an action asks the action store to perform it. Input prompts
 * are answered or cancelled through the same store.
 */
package wallet

import app.ussd.UssdInputs
import walletaction.WalletActionStore
import app.ephone.navigation.routes.WalletActionCategoryRouteParam
import app.ephone.navigation.state.NavigationEvents
import app.ephone.navigation.state.NavigationStore
import app.ephone.wallet.core.domain.models.WalletAction
import app.ephone.wallet.core.state.action.WalletActionEvents
import navigation.NavDestination.RouteDestination
import routes.WalletRoutes

class WalletActionHandler(
    private val navigationStore: NavigationStore,
    private val actionStore: WalletActionStore,
) : WalletActionActions {
    override fun onBack() {
        navigationStore.pop()
    }

    override fun onInputCancelled() {
        actionStore.dispatch(WalletActionEvents.InputCancelled)
    }

    /**
     * A null input map becomes an empty map, so the store always receives UssdInputs.
     */
    override fun onInputSubmitted(input: Map<String, String>?) {
        actionStore.dispatch(
            WalletActionEvents.InputSubmitted(UssdInputs(input.orEmpty())),
        )
    }

    /**
     * Any selection that is neither a Category nor an Action is ignored.
     */
    override fun onActionSelected(categoryId: String?, accountNumber: String?, action: WalletAction) {
        if (action is WalletAction.Category) {
            // A null category id or account number is placed in the route parameter as an empty
            // string. The category comes from the action's id.
            navigationStore.dispatch(
                NavigationEvents.PushRequested(
                    RouteDestination(
                        route = WalletRoutes.walletActionCategoryRoute,
                        param = WalletActionCategoryRouteParam(
                            configId = categoryId.orEmpty(),
                            accountId = accountNumber.orEmpty(),
                            category = action.id,
                        ),
                        null,
                    ),
                ),
            )
        } else if (action is WalletAction.Action) {
            // A null account number is sent as an empty string.
            actionStore.dispatch(
                WalletActionEvents.PerformActionRequested(
                    action = action,
                    walletAccount = accountNumber.orEmpty(),
                ),
            )
        }
    }
}
