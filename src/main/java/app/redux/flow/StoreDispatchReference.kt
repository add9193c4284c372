/*
 * Wraps an entity list store so callers dispatch list events by calling the reference directly.
 */
package app.redux.flow

import app.ephone.redux_extension.EntityListEvents
import app.ephone.redux_extension.EntityListStore

class StoreDispatchReference<P, E : Entity>(private val store: EntityListStore<P, E>) {
    suspend operator fun invoke(event: EntityListEvents<P, E>) = store.dispatch(event)
}
