/*
 * Base store for entity lists: starts from an empty EntityListState, reduces with
 * EntityListReducer and installs an EntityListEpic that calls the two supplied functions.
 */
package app.ephone.redux_extension

import app.redux.flow.Entity
import app.redux.flow.EntityListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import redux.Store

abstract class EntityListStore<P, E: Entity> (
    val loadFunction: suspend (P?) -> List<E>,
    val subscribeFunction: suspend (P?) -> Flow<List<E>>
):
    Store<EntityListState<E>, EntityListEvents<P, E>>(
        initialState = EntityListState<E>(),
        reducer = EntityListReducer
    ){


    /**
     * Assigned by the epic on each subscribe; reading it before the first one throws.
     */
    lateinit var eventFlow2: CoroutineScope

    init {
        addMiddleware(
            EntityListEpic(this)
        )
    }

}
