/*
 * Keeps only AnnotatedTextClicked events from an untyped upstream flow. Collecting wraps the
 * downstream collector in a filter that forwards matching values and drops everything else.
 */
package app.sms.flow2

import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AnnotatedTextClickedFlow(private val upstream: Flow<Any>) : Flow<Any> {

    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(AnnotatedTextClickedCollector(collector))
    }

    private class AnnotatedTextClickedCollector(private val downstream: FlowCollector<Any>) : FlowCollector<Any> {

        override suspend fun emit(value: Any) {
            // This is a type check only, so matching values pass on unchanged and in upstream
            // order.
            when (value) {
                is SmsMessageEvents.AnnotatedTextClicked -> downstream.emit(value)
                else -> Unit // Ignore
            }
        }
    }
}
