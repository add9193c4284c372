/*
 * Forwards only thread Unlock events from the source and discards every other value. Each collect
 * call wraps the downstream collector in a new filtering collector.
 */
package app.sms.flow

import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UnlockFilterFlow(
    private val source: Flow<Any>
) : Flow<Any> {

    override suspend fun collect(collector: FlowCollector<Any>) {
        source.collect(UnlockFilterCollector(collector))
    }

    private class UnlockFilterCollector<T>(
        private val result: FlowCollector<T>
    ) : FlowCollector<T> {

        override suspend fun emit(value: T) {
            // Non-matching values, null included, are dropped, so downstream receives nothing for
            // them.
            if (value is SmsEvents.ThreadEvents.ThreadLockEvents.Unlock) {
                result.emit(value)
            }
        }
    }

}
