/*
 * Loads a single permission's status whenever CheckStatus.Requested passes through the store, and
 * feeds it back as CheckStatus.Completed, which the reducer merges into the state. All other
 * events are ignored.
 */
package app.ephone.libs.permission.state

import redux.Dispatch
import redux.Event
import redux.Middleware
import redux.State
import permission.PermissionServiceImpl
import permission.service.PermissionService
import permission.state.PermissionsState

/**
 * This middleware checks the current status of a single permission when it is requested
 * and dispatches the result to [PermissionStore]
 */
internal object PermissionRequestEffect : Middleware<State, Event> {
    /**
     * Created on first use, then reused for every check.
     */
    private val repository: Lazy<PermissionService> = lazy { PermissionServiceImpl() }
    override suspend fun onEvent(dispatch: Dispatch, event: Event, prevState: State, nextState: State) {
        // These casts throw ClassCastException if the store passes another event or state type.
        event as PermissionEvents
        prevState as PermissionsState
        nextState as PermissionsState
        requestStatus(event)
    }

    suspend fun requestStatus(events: PermissionEvents) {
        when (events) {
            is PermissionEvents.CheckStatus.Requested -> {
                val type = events.type

                PermissionStore.dispatch(
                    PermissionEvents.CheckStatus.Completed(
                        type, repository.value.loadChanges(type)
                    )
                )
            }
            else -> Unit
        }
    }
}
