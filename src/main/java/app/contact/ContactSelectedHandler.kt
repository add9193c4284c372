package app.contact

import app.ephone.contacts.core.store.form.ContactFormEvents
import app.contact.state.ContactFormState
import formstore.FormEventSink

fun contactSelectedHandler(
    eventSink: FormEventSink,
    formState: ContactFormState,
): (Int, String) -> Unit = { index, id ->
    // only reacts when the selected contact is already among the relationships
    val existingRelationship = formState.relationshipsState.items.any { it.contactId == id }.run {
        // takeIf turns false into null, so only an id already listed passes.
        this.takeIf { it }
    }
    if (existingRelationship != null) {
        // Sends nulls for the row at index; no event goes out for an unlisted id.
        eventSink(
            ContactFormEvents.RelationshipEvents.ContactSelected(
                index = index,
                name = null,
                id = null,
                relationship = null
            )
        )
    }
}
