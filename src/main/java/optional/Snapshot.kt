package optional

/**
 * The call helpers' name for a list compared by its items (a call list or a status history).
 */
typealias Snapshot<T> = app.common.StableList<T>
