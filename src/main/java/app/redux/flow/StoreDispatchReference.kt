package app.redux.flow

import app.ephone.redux_extension.EntityListEvents
import app.ephone.redux_extension.EntityListStore

class StoreDispatchReference(private val store: EntityListStore) {
    /**
     * Lets the reference be called like a function. It suspends as long as dispatch does.
     */
    suspend operator fun invoke(event: EntityListEvents) = store.dispatch(event)
}
