package app.sms.flow

import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Narrows the delete event stream to Initiated events only.
 */
class DeleteInitiatedFilterFlow(private val upstream: Flow<SmsEvents.ThreadEvents.DeleteEvents>) : Flow<SmsEvents.ThreadEvents.DeleteEvents> {

    override suspend fun collect(collector: FlowCollector<SmsEvents.ThreadEvents.DeleteEvents>) {
        upstream.collect(DeleteInitiatedCollector(collector))
    }

    private class DeleteInitiatedCollector<T>(private val collector: FlowCollector<SmsEvents.ThreadEvents.DeleteEvents>) : FlowCollector<T> {

        override suspend fun emit(value: T) {
            // Other delete events are silently dropped; upstream completion or failure reaches the
            // collector unchanged.
            if (value is SmsEvents.ThreadEvents.DeleteEvents.Initiated) {
                collector.emit(value)
            }
        }
    }
}
