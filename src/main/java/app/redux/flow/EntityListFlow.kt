/*
 * Turns a flow of entity lists into a flow of Loaded events, in order.
 */
package app.redux.flow

import app.ephone.redux_extension.EntityListEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EntityListFlow(private val upstream: Flow<List<Entity>>) : Flow<EntityListEvents.Loaded<Any, Entity>> {
    override suspend fun collect(collector: FlowCollector<EntityListEvents.Loaded<Any, Entity>>) {
        // Each upstream list gets a new Loaded event, which is emitted before the next list is
        // collected.
        upstream.collect { collectAwait -> EntityListEvents.Loaded<Any, Entity>(collectAwait).also { collector.emit(it) } }
    }
}
