/*
 * Holds an entity list with loading and failure flags, empty and idle by default.
 */
package app.redux.flow

import redux.State

data class EntityListState<E : Entity>(
    val entities: List<E> = emptyList(),
    val isLoading: Boolean = false,
    val loadFailure: LoadFailure? = null
) : State {
    /**
     * Built on first read and kept for this instance.
     */
    val ids by lazy { entities.map { it.id } }
}
