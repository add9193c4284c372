/*
 * Passes only AirtimeHomePageEvent.AmountChanged values on to the wrapped collector and quietly
 * drops every other value.
 */
package airtime.flow

import app.ephone.features.services.airtime.presentation.state.airtimeHomePageStore.AirtimeHomePageEvent
import kotlinx.coroutines.flow.FlowCollector

class AmountChangedCollector(
    private val downstream: FlowCollector<Any>
) : FlowCollector<Any> {

    override suspend fun emit(
        value: Any
    ) {

        if (
            value is
            AirtimeHomePageEvent.
            AmountChanged
        ) {

            // Suspends until the downstream collector has handled the event, so the upstream waits
            // for it.
            downstream.emit(value)
        }
    }
}
