/*
 * Keeps navigation state in a store driven by NavigationReducer, with no middleware. pop and push
 * only dispatch events. pushAndAwait dispatches a push and then suspends until ResultMapFlow,
 * which reads Finished events, resumes the caller. The companion resolves the store from Koin, so
 * callers need no reference to it.
 */
package app.ephone.navigation.state

import app.ephone.navigation.models.RouteParam
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import navigation.NavDestination
import navigation.NavResult
import navigation.RouteDefinition
import fi.FinishedEventFlow
import fi.NavigationState
import fi.ResultMapFlow
import org.koin.core.context.GlobalContext
import redux.Store

class NavigationStore: Store<NavigationState, NavigationEvents>(
    initialState = NavigationState(null),
    reducer = NavigationReducer,
    middleware = null,
) {

    fun pop() {
        dispatch(NavigationEvents.PopRequested)
    }

    // Dispatches the push, then suspends until the result flow resumes the continuation
    suspend fun pushAndAwait(command: NavDestination.RouteDestination<*>, result: Boolean): NavResult? {
        dispatch(NavigationEvents.PushRequested(command))
        // With Unconfined, the collector starts running at once in the calling thread.
        val scope = CoroutineScope(Dispatchers.Unconfined)

        // The caller resumes only when ResultMapFlow invokes the continuation. Resuming it twice
        // throws IllegalStateException.
        return suspendCoroutine { continuation ->
            ResultMapFlow(FinishedEventFlow(eventFlow), result, this@NavigationStore, continuation, scope)
                .launchIn(scope)
        }
    }

    companion object NavigationStoreLauncher {
        fun popCurrent() {
            GlobalContext.get().get<NavigationStore>().pop()
        }

        fun push(destination: NavDestination) {
            val store: NavigationStore = GlobalContext.get().get()
            store.dispatch(NavigationEvents.PushRequested(destination))
        }

        /**
         * Wraps the definition and the optional param in a route destination.
         */
        fun pushRoute(def: RouteDefinition, param: RouteParam?) {
            push(NavDestination.RouteDestination(def, param))
        }
    }
}
