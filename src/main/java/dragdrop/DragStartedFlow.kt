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
