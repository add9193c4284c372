/*
 * Builds one combined event flow from the AccessibilityStore's eventFlow. Six inner wrappers each
 * take that same eventFlow and are nested inside an outer wrapper, and merge emits items from all
 * six as each one produces them.
 */
package app.ephone.core.state.accessibility

import analytics.EventFlowSource
import accessibility3.ActivateCancelledFlow
import accessibility3.ActivateCancelledLogFlow
import accessibility3.ActivateRequestedEventFlow
import accessibility3.ActivateRequestedFlow
import accessibility3.ActivateStartedFlow
import accessibility3.ActivateStartedLogFlow
import accessibility3.ConnectedFlow
import accessibility3.ConnectedLogFlow
import accessibility3.DisconnectRequestedFlow
import accessibility3.DisconnectRequestedLogFlow
import accessibility3.DisconnectedFlow
import accessibility3.DisconnectedLogFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.merge
import org.koin.core.context.GlobalContext

object AccessibilityReducers : EventFlowSource {
    /**
     * The store is looked up in Koin's global context on every call, so Koin must already be
     * started and hold an AccessibilityStore, or the lookup throws.
     */
    override fun getEventFlow(): Flow<*> = GlobalContext.get().get<AccessibilityStore>().run {
        merge(
            ActivateRequestedEventFlow(ActivateRequestedFlow(eventFlow)),
            ActivateCancelledLogFlow(ActivateCancelledFlow(eventFlow)),
            ActivateStartedLogFlow(ActivateStartedFlow(eventFlow)),
            ConnectedLogFlow(ConnectedFlow(eventFlow)),
            DisconnectRequestedLogFlow(DisconnectRequestedFlow(eventFlow)),
            DisconnectedLogFlow(DisconnectedFlow(eventFlow)),
        )
    }
}
