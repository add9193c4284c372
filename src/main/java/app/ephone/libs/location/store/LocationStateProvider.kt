/*
 * Exposes the location store's events to an outside consumer as one merged action flow, with a
 * separate wrapper for each event kind.
 */
package app.ephone.libs.location.store

import analytics.EventFlowSource
import flow.collect.ActionFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.merge
import location2.InitializedFilter
import location2.InitializedFlow
import location2.LocationPermissionChangedFilter
import location2.PermissionChangedFilter
import location2.RequestPermissionFailedFlow
import location2.RequestPermissionFailedLogFlow
import location2.RequestPermissionFlow
import location2.RequestPermissionMapper
import location2.UserLocationFetchedFilter
import location2.UserLocationFetchedFlow
import location2.UserLocationRequestedFlow
import location2.UserLocationRequestedMapper
import org.koin.core.context.GlobalContext

object LocationStateProvider : EventFlowSource {
    /**
     * Each call looks up LocationStore in Koin's global context, so Koin must already be started
     * and must define the store.
     */
    override fun getEventFlow(): ActionFlow {
            val store = GlobalContext.get().get<LocationStore>()
            val eventFlow = store.eventFlow

            // merge passes on items from all six sources as they arrive, with no set order between
            // them. For three of the sources, filterIsInstance narrows the stream to the type its
            // wrapper takes, inferred from the wrapper's parameter.
            return merge(
                UserLocationRequestedMapper(UserLocationRequestedFlow(eventFlow)),
                RequestPermissionMapper(RequestPermissionFlow(eventFlow)),
                RequestPermissionFailedLogFlow(RequestPermissionFailedFlow(eventFlow).filterIsInstance()),
                LocationPermissionChangedFilter(PermissionChangedFilter(eventFlow).filterIsInstance()),
                InitializedFlow(InitializedFilter(eventFlow).filterIsInstance()),
                UserLocationFetchedFlow(UserLocationFetchedFilter(eventFlow).filterIsInstance()),
            )
        }
}
