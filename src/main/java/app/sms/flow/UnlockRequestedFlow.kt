/*
 * Filters an untyped event stream down to UnlockRequested events, passing each one through
 * unchanged and in order.
 */
package app.sms.flow

import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Passes on only thread unlock requests. */
class UnlockRequestedFlow(val upstream: Flow<Any>): Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        // Events that do not match are dropped without being passed on.
        upstream.collect { event ->
            if(event is SmsEvents.ThreadEvents.ThreadLockEvents.UnlockRequested) collector.emit(event)
        }
    }
}
