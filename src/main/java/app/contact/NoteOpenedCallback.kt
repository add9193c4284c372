/*
 * Takes no input and sends the fixed note Opened event to the sink.
 */
package app.contact

import app.ephone.contacts.core.store.form.ContactFormEvents
import store.FormEventSink

internal class NoteOpenedCallback(
    private val sink: FormEventSink
) : Function0<Unit> {
    override fun invoke() {
        sink.send(ContactFormEvents.NoteEvents.Opened)
    }
}
