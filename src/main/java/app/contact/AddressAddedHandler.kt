/*
 * Builds a no-argument callback that tells the form sink an address was added.
 */
package app.contact

import app.ephone.contacts.core.store.form.ContactFormEvents
import formstore.FormEventSink

fun addressAddedHandler(eventSink: FormEventSink): () -> Unit = {
    eventSink(
        ContactFormEvents.AddressEvents.Added
    )
}
