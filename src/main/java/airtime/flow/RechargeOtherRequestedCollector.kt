/*
 * Forwards only RechargeOtherRequested events to the downstream collector. For every other value,
 * emit returns at once without reaching downstream.
 */
package airtime.flow

import app.ephone.features.services.airtime.presentation.state.airtimeHomePageStore.AirtimeHomePageEvent
import kotlinx.coroutines.flow.FlowCollector

class RechargeOtherRequestedCollector(
    private val downstream: FlowCollector<Any>
) : FlowCollector<Any> {

    override suspend fun emit(
        value: Any
    ) {

        if (
            value is
            AirtimeHomePageEvent.
            RechargeOtherRequested
        ) {

            downstream.emit(value)
        }
    }
}
