/*
 * Narrows a drag-and-drop event stream to Dropped events by wrapping the downstream collector in
 * one that forwards only matches.
 */
package dragdrop

import app.ephone.features.drag_and_drop.state.DragAndDropEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DroppedEventFlow(
    private val upstream: Flow<DragAndDropEvents>,
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(DroppedEventCollector(collector))
    }

    /**
     * Generic over T so it can wrap any upstream; the runtime is-check, not T, decides what
     * reaches downstream.
     */
    class DroppedEventCollector<T>(
        private val downstream: FlowCollector<Any>,
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            if (value is DragAndDropEvents.Dropped) {
                downstream.emit(value)
            }
        }
    }
}
