package common

/**
 * The call store events' name for a list compared by its items.
 */
typealias ReadOnlyList<T> = app.common.StableList<T>
