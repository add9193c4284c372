/*
 * Narrows an untyped upstream to recharge requests. Each collect hands the upstream a nested
 * collector that passes matching events on and silently drops all other values, including null.
 */
package app.quickaction.notification

import app.ephone.features.quick_action.core.state.QuickActionsNotificationStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the RechargeRequest events of the upstream flow.
class RechargeRequestFlow(val upstream: Flow<Any?>) : Flow<QuickActionsNotificationStoreEvents.RechargeRequest> {
    /**
     * Every collect runs upstream.collect again and caches nothing, so whether earlier events
     * replay depends on the upstream.
     */
    override suspend fun collect(collector: FlowCollector<QuickActionsNotificationStoreEvents.RechargeRequest>) {
        upstream.collect(RechargeRequestCollector(collector))
    }

    class RechargeRequestCollector(val collector: FlowCollector<QuickActionsNotificationStoreEvents.RechargeRequest>) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            if (value is QuickActionsNotificationStoreEvents.RechargeRequest) {
                collector.emit(value)
            }
        }
    }
}
