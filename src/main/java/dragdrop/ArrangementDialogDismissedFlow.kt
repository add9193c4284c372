/*
 * Narrows a drag-and-drop event stream to ArrangementDialogDismissed events: each collect call
 * collects the upstream once through a wrapping collector that forwards only matches.
 */
package dragdrop

import app.ephone.features.drag_and_drop.state.DragAndDropEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ArrangementDialogDismissedFlow(
    private val upstream: Flow<DragAndDropEvents>,
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(ArrangementDialogDismissedCollector(collector))
    }

    class ArrangementDialogDismissedCollector<T>(
        private val downstream: FlowCollector<Any>,
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Every other event type returns without emitting, so downstream never sees it.
            if (value is DragAndDropEvents.ArrangementDialogDismissed) {
                downstream.emit(value)
            }
        }
    }
}
