package app.ephone.core.state.accessibility

import analytics.EventFlowSource
import accessibility3.ActivateCancelledFlow
import accessibility3.ActivateCancelledFlow2
import accessibility3.ActivateRequestedEventFlow
import accessibility3.ActivateRequestedFlow
import accessibility3.ActivateStartedFlow
import accessibility3.ActivateStartedFlow2
import accessibility3.ConnectedFlow
import accessibility3.ConnectedFlow2
import accessibility3.DisconnectRequestedFlow
import accessibility3.DisconnectRequestedFlow2
import accessibility3.DisconnectedFlow
import accessibility3.DisconnectedFlow2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.merge
import org.koin.core.context.GlobalContext

object AccessibilityReducers : EventFlowSource {
    /**
     * Store is resolved from Koin's global context on every read, so Koin must be started before
     * eventFlow is accessed. Each read builds a new merged flow.
     */
    override fun getEventFlow(): Flow<*> = GlobalContext.get().get<AccessibilityStore>().run {
        merge(
            ActivateRequestedEventFlow(ActivateRequestedFlow(eventFlow)),
            ActivateCancelledFlow2(ActivateCancelledFlow(eventFlow)),
            ActivateStartedFlow2(ActivateStartedFlow(eventFlow)),
            ConnectedFlow2(ConnectedFlow(eventFlow)),
            DisconnectRequestedFlow2(DisconnectRequestedFlow(eventFlow)),
            DisconnectedFlow2(DisconnectedFlow(eventFlow)),
        )
    }
}
