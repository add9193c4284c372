package dragdrop

import app.ephone.features.drag_and_drop.state.DragAndDropEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each collector triggers its own upstream collection. Nothing is shared or buffered between
 * collectors.
 */
fun Flow<Any>.filterIsInstanceDragStarted(): Flow<Any> =
    object : Flow<Any> {
        override suspend fun collect(collector: FlowCollector<Any>) {
            // Collects the upstream flow and passes on only matching events
            this@filterIsInstanceDragStarted.collect(object : FlowCollector<Any> {
                override suspend fun emit(value: Any) {
                    // Other events are dropped.
                    if (value is DragAndDropEvents.DragStarted) collector.emit(value)
                }
            })
        }
    }

/**
 * The store's events narrowed to DragStarted; every other event is dropped.
 */
class DragStartedFlow(
    private val upstream: Flow<DragAndDropEvents>,
) : Flow<DragAndDropEvents.DragStarted> {
    override suspend fun collect(collector: FlowCollector<DragAndDropEvents.DragStarted>) {
        upstream.collect {
            if (it is DragAndDropEvents.DragStarted) collector.emit(it)
        }
    }
}
