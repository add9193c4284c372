package app.sms.flow

import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UnlockEventFilterFlow(private val upstream: Flow<Any>) : Flow<SmsEvents.LockEvents.UnlockSmsPage> {
    override suspend fun collect(collector: FlowCollector<SmsEvents.LockEvents.UnlockSmsPage>) = upstream.collect(UnlockEventCollector(collector))

    private class UnlockEventCollector(private val collector: FlowCollector<SmsEvents.LockEvents.UnlockSmsPage>) : FlowCollector<Any> {
        // Only UnlockSmsPage values pass through, unchanged and in order; every other upstream
        // value is silently dropped.
        override suspend fun emit(value: Any) {
            when (value) {
                is SmsEvents.LockEvents.UnlockSmsPage -> collector.emit(value)
            }
        }
    }
}
