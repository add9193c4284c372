/*
 * Filters an untyped event stream down to SmsEvents.LockEvents.LockSmsPage events, passing each
 * match on unchanged.
 */
package app.sms.flow

import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BankEventSource (private val source : Flow<Any>) : Flow<Any>{
    override suspend fun collect(collector: FlowCollector<Any>) {
        source.collect {
            // Items that do not match are dropped without emitting, so collectors see only
            // lock-page events, in source order.
            when(it)
            {
                is SmsEvents.LockEvents.LockSmsPage -> collector.emit(it)
                else -> {}
            }
        }
    }
}
