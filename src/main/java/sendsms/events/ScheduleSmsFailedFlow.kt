/*
 * Filters a mixed event stream down to one event kind by handing the upstream a collector that
 * forwards matching values and discards the rest. Each collection gets its own collector.
 */
package sendsms.events

import app.ephone.defaultsms.store.sendSms.SendSmsEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Passes on only the [SendSmsEvents.ScheduleSmsFailed] values of the upstream flow. */
class ScheduleSmsFailedFlow(
    private val upstream: Flow<Any?>,
) : Flow<SendSmsEvents.ScheduleSmsFailed> {
    override suspend fun collect(collector: FlowCollector<SendSmsEvents.ScheduleSmsFailed>) {
        val filteringCollector = ScheduleSmsFailedCollector(collector)
        upstream.collect(filteringCollector)
    }

    /**
     * Public and nested without inner, so it can also filter any other collection of mixed values
     * on its own.
     */
    class ScheduleSmsFailedCollector(
        private val downstream: FlowCollector<SendSmsEvents.ScheduleSmsFailed>,
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            if (value is SendSmsEvents.ScheduleSmsFailed) {
                downstream.emit(value)
            }
        }
    }
}
