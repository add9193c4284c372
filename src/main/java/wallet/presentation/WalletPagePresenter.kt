/*
 * Combines the wallet settings, SIM subscription, SIM switcher and wallet action stores into one
 * wallet screen state. The airtime input dialog is taken from the action state.
 */
package wallet.presentation

import app.ephone.sim_management.core.state.SimSubscriptionSwitcherStore
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsStore
import app.ui.common.ModelPresenter
import app.ui.common.StateListener
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import garlador.SimSubscriptionSwitcherState
import app.wallet.analytics.WalletSettingsStore
import walletaction.WalletActionStore
import app.wallet.ui.WalletScreenState

class WalletPagePresenter(
    val store: WalletSettingsStore,
    val actionStore: WalletActionStore,
    val simSubscriptionsStore: SimSubscriptionsStore,
    val simSubscriptionSwitcherStore: SimSubscriptionSwitcherStore
) : ModelPresenter.ModelSource<WalletScreenState> {

    /**
     * Throws ClassCastException if the switcher state is not a SimSubscriptionSwitcherState. The
     * action store is not read, so airtimeDialogState is always null in this snapshot.
     */
    override fun getModel(): WalletScreenState = WalletScreenState(
        walletState = store.currentState,
        simSubscriptionSwitcherState = simSubscriptionSwitcherStore.currentState as SimSubscriptionSwitcherState,
        simSubscriptionsState = simSubscriptionsStore.currentState,
        airtimeDialogState = null
    )

    override fun getModelFlow(): Flow<WalletScreenState> {
        // Emits nothing until all four flows have emitted once, then rebuilds the state on any
        // change from any of them.
        return combine(
            store.getStateFlow(),
            simSubscriptionsStore.getStateFlow(),
            simSubscriptionSwitcherStore.getStateFlow(),
            actionStore.getStateFlow()
        ) { settingsState, simState, swithcherState, airtimeState ->
            val currentCategory = airtimeState.currentCategoryTab.getOrNull()
            // airtimeDialogState is null whenever the action state holds no input dialog.
            WalletScreenState(
                walletState = settingsState,
                simSubscriptionSwitcherState = swithcherState,
                simSubscriptionsState= simState,
                airtimeDialogState = airtimeState.inputDialogState.getOrNull()
            )
        }
    }
}
