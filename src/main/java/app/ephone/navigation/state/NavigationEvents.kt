/*
 * Defines the closed set of events that the navigation store dispatches and the reducer matches
 * on.
 */
package app.ephone.navigation.state

import navgraph.GraphDestination
import navigation.NavDestination
import navigation.NavResult
import redux.Event

sealed interface NavigationEvents: Event {
    object PopRequested: NavigationEvents
    data class PushRequested(val command: NavDestination): NavigationEvents
    /**
     * T is erased at runtime, so the reducer matches this event with a star projection.
     */
    data class Finished<T: NavResult>(val result: T): NavigationEvents
    data class DestinationChanged(val destination: GraphDestination): NavigationEvents
    /**
     * The fields are mutable and default to an empty name and no pop.
     */
    data class RemoveRoute(var routeName: String = "", var pop: Boolean = false): NavigationEvents
}
