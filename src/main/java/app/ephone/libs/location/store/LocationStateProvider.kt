package app.ephone.libs.location.store

import analytics.EventFlowSource
import flow.collect.ActionFlow
import kotlinx.coroutines.flow.merge
import location2.InitializedFilter
import location2.InitializedFlow
import location2.LocationPermissionChangedFlow
import location2.PermissionChangedFilter
import location2.RequestPermissionFailedFilter
import location2.RequestPermissionFailedFlow
import location2.RequestPermissionFilter
import location2.RequestPermissionFlow
import location2.UserLocationFetchedFilter
import location2.UserLocationFetchedFlow
import location2.UserLocationRequestedFilter
import location2.UserLocationRequestedFlow
import org.koin.core.context.GlobalContext

object LocationStateProvider : EventFlowSource {
    override val eventFlow: ActionFlow
        get() {
            // Resolved from Koin's global context on each read, so Koin must be started with
            // LocationStore registered. Each read builds a new merged flow.
            val store = GlobalContext.get().get<LocationStore>()
            val eventFlow = store.eventFlow

            // Only these six event kinds are forwarded. Initialize, PauseLocationListeners and
            // ResumeLocationListeners are not.
            return merge(
                UserLocationRequestedFlow(UserLocationRequestedFilter(eventFlow)),
                RequestPermissionFlow(RequestPermissionFilter(eventFlow)),
                RequestPermissionFailedFlow(RequestPermissionFailedFilter(eventFlow)),
                LocationPermissionChangedFlow(PermissionChangedFilter(eventFlow)),
                InitializedFlow(InitializedFilter(eventFlow)),
                UserLocationFetchedFlow(UserLocationFetchedFilter(eventFlow)),
            )
        }
}
