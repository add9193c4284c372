package lanmetec

import app.ussd.UssdInputs
import app.ephone.banking.core.domain.models.BankAction
import app.ephone.banking.core.state.action.BankActionEvents
import app.ephone.navigation.routes.BankActionCategoryRouteParam
import app.ephone.navigation.state.NavigationEvents
import app.ephone.navigation.state.NavigationStore
import bankaction.BankActionStore
import routes.BankRoutes
import navigation.NavDestination

class BankActionHandlerImpl(
    private val navigationStore: NavigationStore,
    private val actionStore: BankActionStore,
) : BankActionHandler {

    /**
     * A Category opens the category route with the config, account and category id. An Action is
     * run by the action store with only the account id.
     */
    // ActionsScreen, the only caller, passes the config id first and the account id second.
    override fun performAction(configId: String?, accountId: String?, action: BankAction) {
        when (action) {
            is BankAction.Category -> {
                navigationStore.dispatch(
                    NavigationEvents.PushRequested(
                        command = NavDestination.RouteDestination(
                            route = BankRoutes.bankActionCategoryRoute,
                            param = BankActionCategoryRouteParam(configId.orEmpty(), accountId.orEmpty(), action.id),
                            null
                        )
                    )
                )
            }

            is BankAction.Action -> {
                actionStore.dispatch(
                    BankActionEvents.PerformActionRequested(
                        action = action,
                        bankAccount = accountId.orEmpty()
                    )
                )
            }
        }
    }

    override fun submitInput(input: Map<String, String>?) {
        // Submit and cancel both go to the action store, so they answer whatever input the running
        // action is waiting for.
        actionStore.dispatch(
            BankActionEvents.InputSubmitted(
                inputs = UssdInputs(input.orEmpty())
            )
        )
    }

    override fun cancelInput() {
        actionStore.dispatch(BankActionEvents.InputCancelled)
    }

    override fun goBack() {
        // Pops the navigation stack directly instead of sending an event to a store.
        navigationStore.pop()
    }

}
