/*
 * Narrows an untyped event stream to one event kind by running the upstream through a fresh
 * type-checking collector on each collection, so no state is shared between collections.
 */
package sendsms.events

import app.ephone.defaultsms.store.sendSms.SendSmsEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Passes on only the [SendSmsEvents.ReSendFailed] values of the upstream flow. */
class ReSendFailedFlow(
    private val upstream: Flow<Any?>,
) :
    Flow<SendSmsEvents.ReSendFailed> {
    /**
     * Returns only when the upstream completes, and exceptions from the upstream or the downstream
     * reach the caller unchanged.
     */
    override suspend fun collect(collector: FlowCollector<SendSmsEvents.ReSendFailed>) {
        val filteringCollector = ReSendFailedCollector(collector)
        upstream.collect(filteringCollector)
    }

    class ReSendFailedCollector(
        private val downstream: FlowCollector<SendSmsEvents.ReSendFailed>,
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            if (value is SendSmsEvents.ReSendFailed) {
                downstream.emit(value)
            }
        }
    }

}
