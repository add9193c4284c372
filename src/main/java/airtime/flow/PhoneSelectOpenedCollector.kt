/*
 * Forwards PhoneSelectOpened events to the downstream collector as the same instance it received.
 * All other values are dropped without any signal.
 */
package airtime.flow

import app.ephone.features.services.airtime.presentation.state.airtimeHomePageStore.AirtimeHomePageEvent
import kotlinx.coroutines.flow.FlowCollector

class PhoneSelectOpenedCollector(
    private val downstream: FlowCollector<Any>
) : FlowCollector<Any> {

    override suspend fun emit(
        value: Any
    ) {

        if (
            value is
            AirtimeHomePageEvent.
            PhoneSelectOpened
        ) {

            downstream.emit(value)
        }
    }
}
