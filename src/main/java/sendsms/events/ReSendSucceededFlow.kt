/*
 * Exposes one event kind from a mixed upstream flow. Collect wraps the downstream collector in a
 * filter and hands it to the upstream, so values travel from upstream through the filter to
 * downstream.
 */
package sendsms.events

import app.ephone.defaultsms.store.sendSms.SendSmsEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Passes on only the [SendSmsEvents.ReSendSucceeded] values of the upstream flow. */
class ReSendSucceededFlow(
    private val upstream: Flow<Any?>,
) : Flow<SendSmsEvents.ReSendSucceeded> {
    override suspend fun collect(collector: FlowCollector<SendSmsEvents.ReSendSucceeded>) {
        val filteringCollector = ReSendSucceededCollector(collector)
        upstream.collect(filteringCollector)
    }

    class ReSendSucceededCollector(
        private val downstream: FlowCollector<SendSmsEvents.ReSendSucceeded>,
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            if (value is SendSmsEvents.ReSendSucceeded) {
                // Suspends until the downstream collector returns, so a slow consumer also holds
                // up the upstream.
                downstream.emit(value)
            }
        }
    }
}
