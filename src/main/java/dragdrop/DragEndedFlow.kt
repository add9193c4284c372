package dragdrop

import app.ephone.features.drag_and_drop.state.DragAndDropEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Result type is still Any. Upstream exceptions reach the collector unchanged.
 */
fun Flow<Any>.filterIsInstanceDragEnded(): Flow<Any> =
    object : Flow<Any> {
        override suspend fun collect(collector: FlowCollector<Any>) {
            // Collects the upstream flow and passes on only matching events
            this@filterIsInstanceDragEnded.collect(object : FlowCollector<Any> {
                override suspend fun emit(value: Any) {
                    // Upstream pauses until this emit returns.
                    if (value is DragAndDropEvents.DragEnded) collector.emit(value)
                }
            })
        }
    }

/**
 * The store's events narrowed to DragEnded; every other event is dropped.
 */
class DragEndedFlow(
    private val upstream: Flow<DragAndDropEvents>,
) : Flow<DragAndDropEvents.DragEnded> {
    override suspend fun collect(collector: FlowCollector<DragAndDropEvents.DragEnded>) {
        upstream.collect {
            if (it is DragAndDropEvents.DragEnded) collector.emit(it)
        }
    }
}
