/*
 * Collects the phone-number store's event flow through PhoneNumberEventFilter wrapped around a
 * FetchPhoneNumberMapper. The mapper holds the SIM subscription and the String? continuation, and
 * its downstream Unit collector discards whatever it emits.
 */
package zenlalor

import app.ephone.features.telecom.fetch_phone_number.state.FetchPhoneNumberStore
import app.telecom.sim.SimSubscription
import app.wallet.setting.FetchPhoneNumberMapper
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

class PhoneNumberFetcher(
    private val phoneState: FetchPhoneNumberStore,
    private val request: SimSubscription,
    private val callback: Continuation<String?>,
) {
    suspend fun run() {
        val flow = phoneState.eventFlow
        val collector = PhoneNumberEventFilter(
            FetchPhoneNumberMapper(FlowCollector<Unit> { }, request, callback)
        )
        // run stays suspended here until the event flow completes or its coroutine is cancelled.
        flow.collect(collector)
    }
}
