/*
 * Narrows an untyped upstream to credit requests. Each collect passes a fresh nested collector to
 * the upstream, and that collector forwards a value only when it is of the wanted type.
 */
package app.quickaction.notification

import app.ephone.features.quick_action.core.state.QuickActionsNotificationStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the GetCreditRequest events of the upstream flow.
class GetCreditRequestFlow(val upstream: Flow<Any?>) : Flow<QuickActionsNotificationStoreEvents.GetCreditRequest> {
    override suspend fun collect(collector: FlowCollector<QuickActionsNotificationStoreEvents.GetCreditRequest>) {
        upstream.collect(GetCreditRequestCollector(collector))
    }

    /**
     * A new instance is made on every collect, so concurrent collections never share a downstream
     * reference.
     */
    class GetCreditRequestCollector(val collector: FlowCollector<QuickActionsNotificationStoreEvents.GetCreditRequest>) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            if (value is QuickActionsNotificationStoreEvents.GetCreditRequest) {
                collector.emit(value)
            }
        }
    }
}
