/*
 * For each list of bank configs from the source, reports a RefreshedConfigs event, dispatches a
 * Loaded action with per-config categories to the BankActionStore, then emits Unit downstream. The
 * event also carries a value fetched for the selected SIM subscription's operator, looked up anew
 * on every emission, so a subscription change takes effect with the next list.
 */
package app.bank.analytics

import bankaction.BankActionStore
import app.ephone.banking.core.domain.models.BankConfig
import app.ephone.banking.core.state.BankEffects
import app.ephone.banking.core.state.BankEvents
import app.ephone.banking.core.state.action.BankActionEvents
import app.telecom.sim.SimSubscription
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import optional.Empty
import optional.Optional

class ConfigLoadingFlow<T : List<BankConfig>>(
    private val source: Flow<T>,
    private val transform: (BankEvents) -> Unit,
    private val store: BankEffects,
    private val sink: BankActionStore,
) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        source.collect(
            ConfigLoadingCollector(
                collector = collector,
                transform = transform,
                store = store,
                sink = sink,
            )
        )
    }

    private class ConfigLoadingCollector<T : List<BankConfig>>(
        private val collector: FlowCollector<Unit>,
        private val transform: (BankEvents) -> Unit,
        private val store: BankEffects,
        private val sink: BankActionStore,
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            val selectedSub = store.simSwitcherStore.getCurrentSubscription().get()
            // Without a selected subscription, or when nothing is stored, fall back to Empty.
            val localizedLoans: Optional<String> = if (selectedSub == null) {
                Empty
            } else {
                store.settingService.fetchAccountNumber(selectedSub.operatorId)
                    ?: Empty
            }

            // The event goes out before the action dispatch, and both happen before the downstream
            // Unit, so an exception in either stops that emission.
            transform(
                BankEvents.RefreshedConfigs(
                    value,
                    localizedLoans,
                    true,
                )
            )

            sink.dispatch(
                BankActionEvents.Loaded(
                    value.associate { config -> config.id to store.buildCategories(config) }
                )
            )

            collector.emit(Unit)
        }
    }
}
