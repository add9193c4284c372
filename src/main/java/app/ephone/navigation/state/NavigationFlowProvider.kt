/*
 * Turns the navigation store's event flow into one action flow. Four per-kind flows are built on
 * the shared event flow, each is wrapped once more, and the four results are merged. The store
 * comes from the Koin global context, so Koin must be started before getEventFlow is called.
 */
package app.ephone.navigation.state

import analytics.EventFlowSource
import flow.collect.ActionFlow
import kotlinx.coroutines.flow.merge
import fi.DestinationChangedFlow
import fi.DestinationChangedLogFlow
import fi.PopRequestFlow
import fi.PopRequestedFlow
import fi.PushRequestFlow
import fi.PushRequestedFlow
import fi.RemoveRouteFlow
import fi.RemoveRouteLogFlow
import org.koin.core.context.GlobalContext

object NavigationFlowProvider : EventFlowSource {
    /**
     * Each call resolves the store and builds a fresh merged flow instead of reusing one.
     */
    override fun getEventFlow(): ActionFlow {
            // GlobalContext.get() throws if Koin has not been started.
            val navigationStore = GlobalContext.get().get<NavigationStore>()
            val sharedNavigationState = navigationStore.eventFlow

            val pushRequested = PushRequestedFlow(sharedNavigationState)
            val popRequest = PopRequestedFlow(sharedNavigationState)
            val removeRoute = RemoveRouteFlow(sharedNavigationState)
            val destinationChanged = DestinationChangedFlow(sharedNavigationState)

            // merge collects all four flows concurrently and emits items in arrival order, so
            // events of different kinds interleave.
            return merge(
                PushRequestFlow(pushRequested),
                PopRequestFlow(popRequest),
                RemoveRouteLogFlow(removeRoute),
                DestinationChangedLogFlow(destinationChanged),
            )
        }
}
