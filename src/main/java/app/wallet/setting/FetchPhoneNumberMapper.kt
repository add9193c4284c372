/*
 * Turns a phone-number fetch event into the result a suspended caller waits for. A success for the
 * same SIM, matched by iccId, resumes the continuation with its phone number. A failure event, or
 * any other event, resumes it with null. A success for another SIM is ignored. After resuming,
 * Unit is emitted to the completion collector.
 */
package app.wallet.setting

import app.ephone.features.telecom.fetch_phone_number.state.FetchPhoneNumberEvent
import app.telecom.sim.SimSubscription
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class FetchPhoneNumberMapper<T>(
    val completion: FlowCollector<Unit>,
    val sim: SimSubscription,
    val continuation: Continuation<String?>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        when (val cmd = value as FetchPhoneNumberEvent) {
            is FetchPhoneNumberEvent.FetchPhoneNumberSucceededFor ->
                if (cmd.sim.iccId == sim.iccId) {
                    cmd.sim.phoneNumber
                } else {
                    // Returning here skips both the resume and the completion emit, so the caller
                    // keeps waiting for a later event.
                    return
                }
            is FetchPhoneNumberEvent.FetchPhoneNumberFailedFor -> {
                null
            }
            else -> null
        }.let {
            try {
                // The catch covers the IllegalStateException that a second resume of an
                // already-resumed continuation can raise; the error is printed, not propagated.
                if (continuation.context.isActive) {
                    continuation.resume(it)
                }
            } catch (ill: IllegalStateException) {
                ill.printStackTrace()
            }
        }

        completion.emit(Unit)
    }
}
