/*
 * Filters an untyped upstream down to close requests. Each collect subscribes the upstream once,
 * using a nested collector that type-checks every value and forwards matches to the caller's
 * collector.
 */
package app.quickaction.notification

import app.ephone.features.quick_action.core.state.QuickActionsNotificationStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the CloseRequested events of the upstream flow.
class CloseRequestedFlow(val upstream: Flow<Any?>) : Flow<QuickActionsNotificationStoreEvents.CloseRequested> {
    override suspend fun collect(collector: FlowCollector<QuickActionsNotificationStoreEvents.CloseRequested>) {
        // Nothing here catches exceptions, so a failure in the upstream or the downstream
        // collector ends collect with that exception.
        upstream.collect(CloseRequestedCollector(collector))
    }

    class CloseRequestedCollector(val collector: FlowCollector<QuickActionsNotificationStoreEvents.CloseRequested>) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            if (value is QuickActionsNotificationStoreEvents.CloseRequested) {
                collector.emit(value)
            }
        }
    }
}
