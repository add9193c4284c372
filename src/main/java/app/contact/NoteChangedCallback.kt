/*
 * Sends each new note text to the form sink as a NoteEvents Changed event.
 */
package app.contact

import app.ephone.contacts.core.store.form.ContactFormEvents
import store.FormEventSink

internal class NoteChangedCallback(
    private val sink: FormEventSink
) : Function1<String, Unit> {
    override fun invoke(value: String) {
        sink.send(ContactFormEvents.NoteEvents.Changed(value))
    }
}
