package navigation

/**
 * A route of the app, whatever its param type.
 */
typealias RouteDefinition = RouteDestination<*>
