/*
 * Adapts a plain callback into a FlowCollector by calling it synchronously for each emitted store
 * event.
 */
package dalnovan.ui

import app.ephone.libs.core.redux.StoreEvent
import kotlinx.coroutines.flow.FlowCollector

internal class StoreEventCollector(private val handler: (StoreEvent) -> Unit) : FlowCollector<StoreEvent> {
    override suspend fun emit(value: StoreEvent) {
        handler(value)
    }
}
