/*
 * Narrows an untyped event stream to one event type. Each call to collect starts a new collection
 * of the upstream and wraps the downstream collector in the nested collector, which checks each
 * value and forwards only matching events.
 */
package app.quickaction.notification

import app.ephone.features.quick_action.core.state.QuickActionsNotificationStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the BuyPackageRequest events of the upstream flow.
class BuyPackageRequestFlow(val upstream: Flow<Any?>) : Flow<QuickActionsNotificationStoreEvents.BuyPackageRequest> {
    override suspend fun collect(collector: FlowCollector<QuickActionsNotificationStoreEvents.BuyPackageRequest>) {
        upstream.collect(BuyPackageRequestCollector(collector))
    }

    class BuyPackageRequestCollector(val collector: FlowCollector<QuickActionsNotificationStoreEvents.BuyPackageRequest>) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // Null and values of every other type fail this check and are dropped without any
            // signal.
            if (value is QuickActionsNotificationStoreEvents.BuyPackageRequest) {
                collector.emit(value)
            }
        }
    }
}
