package drataVik

import app.ephone.defaultsms.store.pelviVio.ComposeStoreEvents
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects events from upstream flow and emits only ToggleInputType events downstream.
 */
class ToggleInputTypeCollector(
    private val downstream: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Null and non-matching values are dropped without error; matching ones pass through
        // unchanged, in order.
        if (value is ComposeStoreEvents.ToggleInputType) {
            downstream.emit(value)
        }
    }
}
