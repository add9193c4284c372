package dragdrop

import app.ephone.features.drag_and_drop.state.DragAndDropEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Returns Flow<Any>, not Flow<DemoModeClosed>, so collected values still need a cast.
 */
fun Flow<Any>.filterIsInstanceDemoModeClosed(): Flow<Any> =
    object : Flow<Any> {
        override suspend fun collect(collector: FlowCollector<Any>) {
            // Collects the upstream flow and passes on only matching events
            this@filterIsInstanceDemoModeClosed.collect(object : FlowCollector<Any> {
                override suspend fun emit(value: Any) {
                    // A slow collector here suspends the upstream.
                    if (value is DragAndDropEvents.DemoMode.DemoModeClosed) collector.emit(value)
                }
            })
        }
    }

/**
 * The store's events narrowed to DemoModeClosed; every other event is dropped.
 */
class DemoModeClosedFlow(
    private val upstream: Flow<DragAndDropEvents>,
) : Flow<DragAndDropEvents.DemoMode.DemoModeClosed> {
    override suspend fun collect(collector: FlowCollector<DragAndDropEvents.DemoMode.DemoModeClosed>) {
        upstream.collect {
            if (it is DragAndDropEvents.DemoMode.DemoModeClosed) collector.emit(it)
        }
    }
}
