/*
 * Builds a no-argument callback that sends the relationship Added event to the form sink.
 */
package app.contact

import app.ephone.contacts.core.store.form.ContactFormEvents
import formstore.FormEventSink

fun relationshipAddedHandler(eventSink: FormEventSink): () -> Unit = {
    eventSink(ContactFormEvents.RelationshipEvents.Added)
}
