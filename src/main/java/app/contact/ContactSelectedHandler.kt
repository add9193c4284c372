package app.contact

import app.ephone.contacts.core.store.form.ContactFormEvents
import app.contact.state.ContactFormState
import formstore.FormEventSink

fun contactSelectedHandler(
    eventSink: FormEventSink,
    formState: ContactFormState,
): (Int, String) -> Unit = { index, id ->
    // only reacts when the selected contact is not yet among the relationships
    val existingRelationship = formState.relationshipsState.items.any { it.contactId == id }.run {
        // takeIf turns false into null, so it is non-null only for an id already listed.
        this.takeIf { it }
    }
    if (existingRelationship == null) {
        // Sends the chosen id for the row at index; no event goes out for an id already listed.
        eventSink(
            ContactFormEvents.RelationshipEvents.ContactSelected(
                index = index,
                name = null,
                id = id,
                relationship = null
            )
        )
    }
}
