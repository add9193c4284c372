/*
 * Wraps a contact-event flow as a cold flow that filters on each collection. Every collect
 * subscribes to the source again and forwards the matching events in their original order.
 */
package w8

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.ephone.contacts.core.store.discriminator.ContactItemDiscriminatorEvents

/**
 * Passes on only the Dismissed and Selected events of the source flow.
 */
class ContactEventFlow(
    val source: Flow<ContactItemDiscriminatorEvents>
) : Flow<ContactItemDiscriminatorEvents> {

    override suspend fun collect(collector: FlowCollector<ContactItemDiscriminatorEvents>) {
        // Events of any other type are dropped without being emitted.
        source.collect { value ->
            when (value) {
                is ContactItemDiscriminatorEvents.Dismissed,
                is ContactItemDiscriminatorEvents.Selected -> collector.emit(value)
                else -> Unit
            }
        }
    }
}
