/*
 * Passes through only CopySelectedEvent values from an untyped upstream flow. It wraps each
 * downstream collector in a filter that forwards matches and silently drops all other values.
 */
package app.sms.flow2

import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CopySelectedFlow(private val upstream: Flow<Any>) : Flow<Any> {

    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(CopySelectedCollector(collector))
    }

    private class CopySelectedCollector(private val downstream: FlowCollector<Any>) : FlowCollector<Any> {

        override suspend fun emit(value: Any) {
            // The same object is emitted, with no cast or copy.
            when (value) {
                is SmsMessageEvents.CopySelectedEvent -> downstream.emit(value)
                else -> Unit // Ignore
            }
        }
    }
}
