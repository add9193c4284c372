/*
 * Forwards only PhoneNumberChanged events to the downstream collector. Any other value is ignored,
 * and the upstream keeps emitting without error.
 */
package airtime.flow

import app.ephone.features.services.airtime.presentation.state.airtimeHomePageStore.AirtimeHomePageEvent
import kotlinx.coroutines.flow.FlowCollector

class PhoneNumberChangedCollector(
    private val downstream: FlowCollector<Any>
) : FlowCollector<Any> {

    override suspend fun emit(
        value: Any
    ) {

        if (
            value is
            AirtimeHomePageEvent.
            PhoneNumberChanged
        ) {

            downstream.emit(value)
        }
    }
}
