package app.ephone.redux_extension

import app.redux.flow.Entity
import app.redux.flow.EntityListState
import kotlinx.coroutines.g0_2
import kotlinx.coroutines.flow.g_2
import redux.Store

abstract class EntityListStore<P, E: Entity> (
    val loadFunction: suspend (P?) -> List<E>,
    val subscribeFunction: suspend (P?) -> g_2<List<E>>
):
    Store<EntityListState<E>, EntityListEvents<P, E>>(
        initialState = EntityListState<E>(),
        reducer = EntityListReducer
    ){


    /**
     * lateinit: reading this before a SubscribeRequested event has been handled throws
     * UninitializedPropertyAccessException.
     */
    lateinit var eventFlow2: g0_2

    init {
        addMiddleware(
            EntityListEpic(this)
        )
    }

}
