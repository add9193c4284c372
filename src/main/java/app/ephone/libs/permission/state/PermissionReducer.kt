/*
 * Builds each new PermissionsState from the previous status map and the incoming event, merging
 * with Map plus so the event's entries replace existing keys. Check results keep permanence when
 * both old and new statuses are Denied. A new request gives Unavailable to requested types that
 * have no status yet. Opening settings returns the state unchanged.
 */
package app.ephone.libs.permission.state

import permission2.Permission
import permission2.PermissionResult
import permission2.PermissionResult.Denied
import permission2.PermissionResult.Unavailable
import redux.Event
import redux.Reducer
import redux.State
import permission.state.PermissionsState

internal object PermissionReducer : Reducer<State, Event> {
    /**
     * Casts both arguments, so the store must pass only PermissionsState and PermissionEvents
     * here; anything else throws ClassCastException.
     */
    override fun reduce(state: State, event: Event): State =
        (state as PermissionsState).fromEvent(event as PermissionEvents)

    private fun PermissionsState.fromEvent(event: PermissionEvents): PermissionsState {
        val previous = map
        return when (event) {
            is PermissionEvents.CheckStatus.Completed -> {
                val type = event.type
                val previousStatus = previous[type]
                // A permanent denial is kept once either side reports it
                val currentStatus: PermissionResult =
                    if (event.status is Denied && previousStatus is Denied) {
                        // Example: a previous Denied(true) and a reported Denied(false) give
                        // Denied(true).
                        Denied(
                            previousStatus.isPermanent || (event.status as Denied).isPermanent
                        )
                    } else {
                        event.status
                    }

                PermissionsState.fromMap(previous + (type to currentStatus))
            }
            is PermissionEvents.CheckStatus.Requested -> {
                // Nothing changes yet; PermissionRequestEffect does the check and later dispatches
                // Completed.
                PermissionsState.fromMap(previous)
            }
            is PermissionEvents.MakeRequest.Requested -> {
                val add: Map<Permission, PermissionResult> = event.types.associateBy({
                    it
                }, {
                    // Types that already have a status keep it, so a pending request does not
                    // erase a known result.
                    previous[it] ?: Unavailable
                })
                PermissionsState.fromMap(previous + add)
            }
            is PermissionEvents.MakeRequest.Completed -> {
                PermissionsState.fromMap(previous + event.result)
            }
            is PermissionEvents.StatusChanged -> PermissionsState.fromMap(
                previous + (event.type to event.status)
            )
            PermissionEvents.OpenSettingRequested -> this
        }
    }
}
