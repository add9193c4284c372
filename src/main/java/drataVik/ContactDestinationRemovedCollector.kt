/*
 * Forwards ContactDestinationRemoved events to the wrapped downstream collector and drops every
 * other value.
 */
package drataVik

import app.ephone.defaultsms.store.pelviVio.ComposeStoreEvents
import kotlinx.coroutines.flow.FlowCollector

class ContactDestinationRemovedCollector(private val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Null fails this is check, so it is dropped as well.
        if (value is ComposeStoreEvents.ContactDestinationRemoved) {
            downstream.emit(value)
        }
    }
}
