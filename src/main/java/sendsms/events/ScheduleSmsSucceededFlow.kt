/*
 * Selects one event kind out of an untyped upstream flow by wrapping the downstream collector in a
 * type-checking collector on each collection, so matching values pass through in upstream order.
 */
package sendsms.events

import app.ephone.defaultsms.store.sendSms.SendSmsEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Passes on only the [SendSmsEvents.ScheduleSmsSucceeded] values of the upstream flow. */
class ScheduleSmsSucceededFlow(
    private val upstream: Flow<Any?>,
) : Flow<SendSmsEvents.ScheduleSmsSucceeded> {
    override suspend fun collect(collector: FlowCollector<SendSmsEvents.ScheduleSmsSucceeded>) {
        val filteringCollector = ScheduleSmsSucceededCollector(collector)
        upstream.collect(filteringCollector)
    }

    class ScheduleSmsSucceededCollector(
        private val downstream: FlowCollector<SendSmsEvents.ScheduleSmsSucceeded>,
    ) : FlowCollector<Any?> {
        /**
         * The type check smart-casts the value, so it goes downstream as the same object. Any
         * other value, including null, emits nothing.
         */
        override suspend fun emit(value: Any?) {
            if (value is SendSmsEvents.ScheduleSmsSucceeded) {
                downstream.emit(value)
            }
        }
    }

}
