/*
 * Builds a callback that forwards each last-name edit to the form sink as a LastNameChanged event.
 */
package app.contact

import app.ephone.contacts.core.store.form.ContactFormEvents
import formstore.FormEventSink

fun lastNameChangedHandler(eventSink: FormEventSink): (String) -> Unit = { value ->
    eventSink(
        ContactFormEvents.NameEvents.LastNameChanged(
            lastName = value
        )
    )
}
