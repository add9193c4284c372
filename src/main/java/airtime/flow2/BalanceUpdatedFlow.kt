/*
 * Selects balance-updated events from the upstream page-event flow and forwards them unchanged.
 */
package airtime.flow2

import app.ephone.features.services.airtime.presentation.state.airtimeStore.AirtimePageEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BalanceUpdatedFlow(private val upstream: Flow<AirtimePageEvents>) :
    Flow<AirtimePageEvents.BalanceUpdated> {

    override suspend fun collect(store: FlowCollector<AirtimePageEvents.BalanceUpdated>) {
        upstream.collect { value ->
            if (value is AirtimePageEvents.BalanceUpdated) {
                // emit suspends until the collector has handled the value, so upstream is not read
                // further in the meantime.
                store.emit(value)
            }
        }
    }
}
