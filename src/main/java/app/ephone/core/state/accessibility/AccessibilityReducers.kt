package app.ephone.core.state.accessibility

import analytics.EventFlowSource
import kotlinx.coroutines.flow.merge
import org.koin.core.context.GlobalContext

object AccessibilityReducers : EventFlowSource {
    /**
     * Store is resolved from Koin's global context on every read, so Koin must be started before
     * eventFlow is accessed. Each read builds a new merged flow.
     */
    override val eventFlow get() = GlobalContext.get().get<Store>().run {
        merge(
            eventFlow.activateRequested(),
            eventFlow.activateCancelled(),
            eventFlow.activateStarted(),
            eventFlow.connected(),
            eventFlow.disconnectRequested(),
            eventFlow.disconnected(),
        )
    }
}
