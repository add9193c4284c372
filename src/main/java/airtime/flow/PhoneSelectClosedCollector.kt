/*
 * Lets only PhoneSelectClosed events through to the downstream collector, and other values reach
 * no one. An exception thrown downstream propagates back to the upstream emitter.
 */
package airtime.flow

import app.ephone.features.services.airtime.presentation.state.airtimeHomePageStore.AirtimeHomePageEvent
import kotlinx.coroutines.flow.FlowCollector

class PhoneSelectClosedCollector(
    private val downstream: FlowCollector<Any>
) : FlowCollector<Any> {

    override suspend fun emit(
        value: Any
    ) {

        if (
            value is
            AirtimeHomePageEvent.
            PhoneSelectClosed
        ) {

            downstream.emit(value)
        }
    }
}
