/*
 * Filters an upstream flow down to app notification state changes, forwarding each one unchanged
 * to whoever collects this flow.
 */
package app.callstore.flow

import com.jalvelio.ephone.modules.call.application.callStore.CallStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AppNotificationFlow(private val upstream: Flow<Any>) : Flow<Any> {

    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(Collector(collector))
    }

    private class Collector(private val collector: FlowCollector<Any>) : FlowCollector<Any> {

        override suspend fun emit(value: Any) {
            // The is-check also accepts any subtype; every other value is dropped.
            if (value is CallStoreEvents.AppNotificationStateChanged) {
                collector.emit(value)
            }
        }
    }
}
