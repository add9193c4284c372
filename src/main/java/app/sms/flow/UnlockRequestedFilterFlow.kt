package app.sms.flow

import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UnlockRequestedFilterFlow(private val source: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Forwards only UnlockSmsPageRequested values; null and other events are skipped without
        // error.
        source.collect { value ->
            if (value is SmsEvents.LockEvents.UnlockSmsPageRequested) {
                collector.emit(value)
            }
        }
    }
}
