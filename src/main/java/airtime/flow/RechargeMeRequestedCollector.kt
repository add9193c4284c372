/*
 * Keeps only RechargeMeRequested events and forwards them downstream in the order they arrive.
 * Every other value is dropped.
 */
package airtime.flow

import app.ephone.features.services.airtime.presentation.state.airtimeHomePageStore.AirtimeHomePageEvent
import kotlinx.coroutines.flow.FlowCollector

class RechargeMeRequestedCollector(
    private val downstream: FlowCollector<Any>
) : FlowCollector<Any> {

    override suspend fun emit(
        value: Any
    ) {

        if (
            value is
            AirtimeHomePageEvent.
            RechargeMeRequested
        ) {

            // Runs in the upstream's coroutine, so a slow downstream delays the upstream.
            downstream.emit(value)
        }
    }
}
