package dragdrop

import app.ephone.features.drag_and_drop.state.DragAndDropEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The element type stays Any, so downstream code must cast to DemoModeStarted itself.
 */
fun Flow<Any>.filterIsInstanceDemoModeStarted(): Flow<Any> =
    object : Flow<Any> {
        override suspend fun collect(collector: FlowCollector<Any>) {
            // Collects the upstream flow and passes on only matching events
            this@filterIsInstanceDemoModeStarted.collect(object : FlowCollector<Any> {
                override suspend fun emit(value: Any) {
                    // Non-matching values are discarded without error or log.
                    if (value is DragAndDropEvents.DemoMode.DemoModeStarted) collector.emit(value)
                }
            })
        }
    }

/**
 * The store's events narrowed to DemoModeStarted; every other event is dropped.
 */
class DemoModeStartedFlow(
    private val upstream: Flow<DragAndDropEvents>,
) : Flow<DragAndDropEvents.DemoMode.DemoModeStarted> {
    override suspend fun collect(collector: FlowCollector<DragAndDropEvents.DemoMode.DemoModeStarted>) {
        upstream.collect {
            if (it is DragAndDropEvents.DemoMode.DemoModeStarted) collector.emit(it)
        }
    }
}
