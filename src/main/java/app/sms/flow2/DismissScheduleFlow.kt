/*
 * Filters an untyped upstream flow down to DismissSchedule events, dropping everything else and
 * keeping order.
 */
package app.sms.flow2

import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

object DismissScheduleFlow {
    operator fun invoke(upstream: Flow<Any>): Flow<Any> =
        flow {
            upstream.collect { event ->
                if (event is SmsMessageEvents.ScheduleEvents.DismissSchedule) {
                    // The event is forwarded unchanged, still typed as Any.
                    emit(event)
                }
            }
        }
}
