/*
 * Narrows an event stream to PreferredArrangementChanged, either as an extension on Flow<Any>
 * whose output stays typed Any, or as a class over Flow<DragAndDropEvents> whose output has the
 * narrowed type. Both are stateless, and each collect call runs a fresh upstream collection.
 */
package dragdrop

import app.ephone.features.drag_and_drop.state.DragAndDropEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

fun Flow<Any>.filterIsInstancePreferredArrangementChanged(): Flow<Any> =
    object : Flow<Any> {
        override suspend fun collect(collector: FlowCollector<Any>) {
            // Collects the upstream flow and passes on only matching events
            this@filterIsInstancePreferredArrangementChanged.collect(object : FlowCollector<Any> {
                override suspend fun emit(value: Any) {
                    if (value is DragAndDropEvents.PreferredArrangementChanged) collector.emit(value)
                }
            })
        }
    }

/**
 * The store's events narrowed to PreferredArrangementChanged; every other event is dropped.
 */
class PreferredArrangementChangedFlow(
    private val upstream: Flow<DragAndDropEvents>,
) : Flow<DragAndDropEvents.PreferredArrangementChanged> {
    override suspend fun collect(collector: FlowCollector<DragAndDropEvents.PreferredArrangementChanged>) {
        upstream.collect {
            // An event whose class extends PreferredArrangementChanged also passes this check and
            // is emitted unchanged.
            if (it is DragAndDropEvents.PreferredArrangementChanged) collector.emit(it)
        }
    }
}
