/*
 * Turns a flow of list states into a flow of their entity lists.
 */
package app.redux.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EntityListStateFlow(private val upstream: Flow<EntityListState<Entity>>) : Flow<List<Entity>> {

    override suspend fun collect(collector: FlowCollector<List<Entity>>) {
        // Every state is passed on, even when its list is equal to the previous one.
        upstream.collect { collectAwait ->
            collector.emit(collectAwait.entities)
        }
    }
}
