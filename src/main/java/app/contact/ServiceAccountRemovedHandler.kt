/*
 * Builds a callback that sends a service account Removed event for the given list index.
 */
package app.contact

import app.ephone.contacts.core.store.form.ContactFormEvents
import formstore.FormEventSink

fun serviceAccountRemovedHandler(eventSink: FormEventSink): (Int) -> Unit = { index ->
    eventSink(
        ContactFormEvents.ServiceAccountEvents.Removed(
            index = index
        )
    )
}
