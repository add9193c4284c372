package dragdrop

import app.ephone.features.drag_and_drop.state.DragAndDropEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Typed as Flow<Any>, so collectors must still cast. Each collect starts a fresh upstream
 * collection.
 */
fun Flow<Any>.filterIsInstanceDemoModeRequested(): Flow<Any> =
    object : Flow<Any> {
        override suspend fun collect(collector: FlowCollector<Any>) {
            // Collects the upstream flow and passes on only matching events
            this@filterIsInstanceDemoModeRequested.collect(object : FlowCollector<Any> {
                override suspend fun emit(value: Any) {
                    // Other values are dropped silently.
                    if (value is DragAndDropEvents.DemoMode.DemoModeRequested) collector.emit(value)
                }
            })
        }
    }

/**
 * The store's events narrowed to DemoModeRequested; every other event is dropped.
 */
class DemoModeRequestedFlow(
    private val upstream: Flow<DragAndDropEvents>,
) : Flow<DragAndDropEvents.DemoMode.DemoModeRequested> {
    override suspend fun collect(collector: FlowCollector<DragAndDropEvents.DemoMode.DemoModeRequested>) {
        upstream.collect {
            if (it is DragAndDropEvents.DemoMode.DemoModeRequested) collector.emit(it)
        }
    }
}
