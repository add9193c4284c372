/*
 * Takes no input and sends the fixed messenger account Added event to the sink.
 */
package app.contact

import app.ephone.contacts.core.store.form.ContactFormEvents
import store.FormEventSink

internal class MessengerAccountAddedCallback(
    private val sink: FormEventSink
) : Function0<Unit> {
    override fun invoke() {
        sink.send(ContactFormEvents.MessengerAccountEvents.Added)
    }
}
