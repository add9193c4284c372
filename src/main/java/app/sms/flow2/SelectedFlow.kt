/*
 * Keeps only SelectionEvents.Selected values from an untyped upstream flow. Each collector passed
 * in is wrapped by one that forwards matches and ignores every other event.
 */
package app.sms.flow2

import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SelectedFlow(private val upstream: Flow<Any>) : Flow<Any> {

    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(SelectedCollector(collector))
    }

    private class SelectedCollector(private val downstream: FlowCollector<Any>) : FlowCollector<Any> {

        override suspend fun emit(value: Any) {
            // Any value that is not of type Selected is dropped.
            when (value) {
                is SmsMessageEvents.SelectionEvents.Selected -> downstream.emit(value)
                else -> Unit // Ignore
            }
        }
    }
}
