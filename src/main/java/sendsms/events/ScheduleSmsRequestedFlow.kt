/*
 * Turns a flow of arbitrary values into a flow of one event type. For each collection the outer
 * flow wires a new filtering collector to the upstream, and the nested collector does the type
 * check.
 */
package sendsms.events

import app.ephone.defaultsms.store.sendSms.SendSmsEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Passes on only the [SendSmsEvents.ScheduleSmsRequested] values of the upstream flow. */
class ScheduleSmsRequestedFlow(
    private val upstream: Flow<Any?>,
) : Flow<SendSmsEvents.ScheduleSmsRequested> {
    /**
     * Collecting this flow twice collects the upstream twice.
     */
    override suspend fun collect(collector: FlowCollector<SendSmsEvents.ScheduleSmsRequested>) {
        val filteringCollector = ScheduleSmsRequestedCollector(collector)
        upstream.collect(filteringCollector)
    }

    class ScheduleSmsRequestedCollector(
        private val downstream: FlowCollector<SendSmsEvents.ScheduleSmsRequested>,
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            if (value is SendSmsEvents.ScheduleSmsRequested) {
                downstream.emit(value)
            }
        }
    }
}
