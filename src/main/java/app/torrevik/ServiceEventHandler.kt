/*
 * Middleware that reacts only to open requests from the service manager. It casts both states to
 * ServiceManagerState and runs OpenServiceEffectJob on the main dispatcher; all other events pass
 * untouched.
 */
package app.torrevik

import app.ephone.services.application.ServiceManagerEvents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import redux.Dispatch
import redux.Event
import redux.Middleware
import redux.State
import services.store.ServiceManagerState

object ServiceEventHandler : Middleware<State, Event> {
    override suspend fun onEvent(dispatch: Dispatch, event: Event, currentState: State, nextState: State) =
        when(event) {
            is ServiceManagerEvents.OpenRequested -> {
                currentState as ServiceManagerState
                nextState as ServiceManagerState
                // Builds the job from the next state and the event, then runs it with the current
                // coroutine scope.
                withContext(Dispatchers.Main) { OpenServiceEffectJob(nextState, event)(this); Unit }
            }
            else -> {}
        }
}
