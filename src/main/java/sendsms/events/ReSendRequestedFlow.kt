/*
 * Adapts a flow of mixed values into a typed flow of one event kind. Collecting it collects the
 * upstream once, filtering each value through a nested collector built for that call.
 */
package sendsms.events

import app.ephone.defaultsms.store.sendSms.SendSmsEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Passes on only the [SendSmsEvents.ReSendRequested] values of the upstream flow. */
class ReSendRequestedFlow(
    private val upstream: Flow<Any?>
) : Flow<SendSmsEvents.ReSendRequested> {
    override suspend fun collect(collector: FlowCollector<SendSmsEvents.ReSendRequested>) {
        val filteringCollector = ReSendRequestedCollector(collector)
        upstream.collect(filteringCollector)
    }

    class ReSendRequestedCollector(
        private val downstream: FlowCollector<SendSmsEvents.ReSendRequested>
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // Nulls and other event kinds fail this check and are dropped silently.
            if (value is SendSmsEvents.ReSendRequested) {
                downstream.emit(value)
            }
        }
    }
}
