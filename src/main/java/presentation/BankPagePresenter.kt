/*
 * Merges the bank event, SIM subscription, SIM switcher and bank action stores into one
 * AccountSummaryState for the bank home page.
 */
package presentation

import bankaction.BankActionStore
import app.ephone.sim_management.core.state.SimSubscriptionSwitcherStore
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsStore
import app.banking.home.AccountSummaryState
import app.bank.analytics.BankEventStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import app.ui.common.ModelPresenter
import garlador.SimSubscriptionSwitcherState

class BankPagePresenter(
    private val store: BankEventStore,
    private val actionStore: BankActionStore,
    private val simSubscriptionsStore: SimSubscriptionsStore,
    private val simSubscriptionSwitcherStore: SimSubscriptionSwitcherStore,
) : ModelPresenter.ModelSource<AccountSummaryState> {


    override fun getModel(): AccountSummaryState {
        // The snapshot casts the switcher state directly and leaves simListener null, so no input
        // dialog shows until the flow emits.
        return AccountSummaryState(appState = store.currentState, simSubscription = simSubscriptionsStore.currentState, simSwitcherState = simSubscriptionSwitcherStore.currentState as SimSubscriptionSwitcherState, simListener = null)
    }

    override fun provideViewModelFlow(): Flow<AccountSummaryState> {
        // combine emits nothing until each of the four flows has emitted once. After that, a
        // change in any of them rebuilds the state.
        return combine(
            store.getStateFlow(),
            simSubscriptionsStore.getStateFlow(),
            simSubscriptionSwitcherStore.getStateFlow(),
            actionStore.getStateFlow(),
        ) { b, s, sss, bs ->
            val category = bs.currentCategoryTab.orNull()
            AccountSummaryState(
                appState = b,
                simSwitcherState = sss,
                simSubscription = s,
                simListener = bs.inputDialogState.orNull(),
            )
        }
    }
}
