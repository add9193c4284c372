/*
 * Passes through only the LockRequested events of an untyped flow, keeping their order and
 * dropping every other item.
 */
package app.sms.flow

import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LockRequestedFilter(
    private val upstream: Flow<*>
) : Flow<SmsEvents.ThreadEvents.ThreadLockEvents.LockRequested> {

    override suspend fun collect(collector: FlowCollector<SmsEvents.ThreadEvents.ThreadLockEvents.LockRequested>) {
        upstream.collect { event ->
            if (event is SmsEvents.ThreadEvents.ThreadLockEvents.LockRequested) {
                collector.emit(event)
            }
        }
    }
}
