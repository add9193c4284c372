/*
 * Passes through only the Unarchive events from the upstream SMS event stream and drops every
 * other event, re-emitting each kept value unchanged as Any.
 */
package app.sms.flow

import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UnarchiveFlow(private val upstream: Flow<SmsEvents>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(UnarchiveCollector(collector))
    }

    class UnarchiveCollector<T : Any>(
        private val downstream: FlowCollector<Any>,
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Non-matching values are skipped silently rather than thrown.
            if (value is SmsEvents.ThreadEvents.ArchiveEvents.Unarchive) {
                downstream.emit(value)
            }
        }
    }
}
