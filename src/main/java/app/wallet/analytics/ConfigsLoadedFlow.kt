/*
 * Turns each list of wallet configs from the upstream flow into two side effects and then a Unit
 * signal. Collection goes through a ConfigsLoadedCollector that shares the same callback, event
 * handler and action store. For each list it reports the configs with the operator setting,
 * dispatches action categories, then emits Unit.
 */
package app.wallet.analytics

import app.ephone.wallet.core.domain.models.WalletConfig
import app.ephone.wallet.core.state.WalletEventHandler
import app.ephone.wallet.core.state.WalletEvents
import app.ephone.wallet.core.state.action.WalletActionEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import walletaction.WalletActionStore
import optional.Empty

/**
 * Consumes loaded wallet configs: reports them together with the current operator's setting,
 * dispatches the action categories of each config and then emits Unit downstream.
 */
class ConfigsLoadedFlow(
    private val upstream: Flow<List<WalletConfig>>,
    private val choose: (WalletEvents) -> Unit,
    private val store: WalletEventHandler,
    private val actions: WalletActionStore
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(ConfigsLoadedCollector(collector, choose, store, actions))
    }

    class ConfigsLoadedCollector(
        private val downstream: FlowCollector<Unit>,
        private val choose: (WalletEvents) -> Unit,
        private val store: WalletEventHandler,
        private val actions: WalletActionStore
    ) : FlowCollector<List<WalletConfig>> {
        override suspend fun emit(value: List<WalletConfig>) {
            val configs = value
            // With no switcher state value the setting falls back to Empty.IdleState; otherwise
            // the value's operatorId selects the setting.
            val setting = store.getSimSubscriptionSwitcherStore().getState().value?.let { store.walletSettingService.getSettingForOperator(it.operatorId) } ?: Empty.IdleState
            choose(WalletEvents.RefreshedConfigs(configs, setting, true))
            // Keyed by config id, so if two configs share an id the later one's categories win; an
            // empty list still dispatches an empty map and emits Unit.
            val action = configs.associateBy({ it.getId() }, { store.buildActionCategories(it) })
            actions.dispatch(WalletActionEvents.Loaded(action))
            downstream.emit(Unit)
        }
    }
}
