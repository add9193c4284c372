/*
 * Turns a flow of contact lists into a flow of ContactsLoaded events with no buffering: collecting
 * ContactEntityFlow collects upstream, and ContactEntityFlowCollector forwards each list to the
 * downstream collector.
 */
package app.contact.store

import app.contacts.Contact
import app.ephone.contacts.core.store.ContactEntityEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ContactEntityFlow(
    private val upstream: Flow<List<Contact>>
) : Flow<ContactEntityEvent.ContactsLoaded> {
    /**
     * The flow is cold: each call subscribes to upstream again and suspends until upstream
     * completes or the collector throws.
     */
    override suspend fun collect(collector: FlowCollector<ContactEntityEvent.ContactsLoaded>) {
        upstream.collect(ContactEntityFlowCollector(collector))
    }
}

// Wraps every loaded contact list into a ContactsLoaded event.
internal class ContactEntityFlowCollector(
    private val downstream: FlowCollector<ContactEntityEvent.ContactsLoaded>
) : FlowCollector<List<Contact>> {
    override suspend fun emit(value: List<Contact>) {
        downstream.emit(ContactEntityEvent.ContactsLoaded(value))
    }
}
