package navgraph

/**
 * A destination of the nav graph, as the controller reports it after each change.
 */
typealias GraphDestination = androidx.navigation.NavDestination
