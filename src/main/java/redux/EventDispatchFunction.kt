package redux

/**
 * The dispatch a middleware gets: each call feeds one event back into the store.
 */
typealias EventDispatchFunction = (Event) -> Unit
