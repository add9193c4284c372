/*
 * Narrows an untyped event stream to one event type. Each collect wraps the downstream collector
 * in a new nested collector, then collects the upstream through it, so values are filtered one at
 * a time as they arrive.
 */
package app.quickaction.notification

import app.ephone.features.quick_action.core.state.QuickActionsNotificationStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the CheckBalanceRequest events of the upstream flow.
class CheckBalanceRequestFlow(val upstream: Flow<Any?>) : Flow<QuickActionsNotificationStoreEvents.CheckBalanceRequest> {
    override suspend fun collect(collector: FlowCollector<QuickActionsNotificationStoreEvents.CheckBalanceRequest>) {
        upstream.collect(CheckBalanceRequestCollector(collector))
    }

    class CheckBalanceRequestCollector(val collector: FlowCollector<QuickActionsNotificationStoreEvents.CheckBalanceRequest>) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // Because emit suspends while the downstream collector runs, the upstream does not
            // move on until this event has been handled.
            if (value is QuickActionsNotificationStoreEvents.CheckBalanceRequest) {
                collector.emit(value)
            }
        }
    }
}
