/*
 * Builds a callback that forwards an edited service account, together with its position in the
 * list, to the form sink as a Changed event.
 */
package app.contact

import app.ephone.contacts.core.store.form.ContactFormEvents
import app.contact.state.BankAccountInfo
import formstore.FormEventSink

fun serviceAccountChangedHandler(eventSink: FormEventSink): (Int, BankAccountInfo) -> Unit = { index, account ->
    eventSink(
        ContactFormEvents.ServiceAccountEvents.Changed(
            serviceAccount = account,
            index = index
        )
    )
}
