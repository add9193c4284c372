/*
 * Filters an event stream down to DemoItemPositionSet in two forms: an extension on Flow<Any>
 * whose output stays typed Any, and a class over Flow<DragAndDropEvents> whose output has the
 * narrowed type. Neither holds state, so each collect call starts a new collection of the
 * upstream.
 */
package dragdrop

import app.ephone.features.drag_and_drop.state.DragAndDropEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

fun Flow<Any>.filterIsInstanceDemoItemPositionSet(): Flow<Any> =
    object : Flow<Any> {
        // Each upstream emission waits until the downstream collector returns, so events keep
        // their order.
        override suspend fun collect(collector: FlowCollector<Any>) {
            // Collects the upstream flow and passes on only matching events
            this@filterIsInstanceDemoItemPositionSet.collect(object : FlowCollector<Any> {
                override suspend fun emit(value: Any) {
                    if (value is DragAndDropEvents.DemoMode.DemoItemPositionSet) collector.emit(value)
                }
            })
        }
    }

/**
 * The store's events narrowed to DemoItemPositionSet; every other event is dropped.
 */
class DemoItemPositionSetFlow(
    private val upstream: Flow<DragAndDropEvents>,
) : Flow<DragAndDropEvents.DemoMode.DemoItemPositionSet> {
    override suspend fun collect(collector: FlowCollector<DragAndDropEvents.DemoMode.DemoItemPositionSet>) {
        upstream.collect {
            if (it is DragAndDropEvents.DemoMode.DemoItemPositionSet) collector.emit(it)
        }
    }
}
