/*
 * Builds a callback that sends a relationship Removed event carrying the index of the row to drop.
 */
package app.contact

import app.ephone.contacts.core.store.form.ContactFormEvents
import formstore.FormEventSink

fun relationshipRemovedHandler(eventSink: FormEventSink): (Int) -> Unit = { index ->
    eventSink(
        ContactFormEvents.RelationshipEvents.Removed(
            index = index
        )
    )
}
