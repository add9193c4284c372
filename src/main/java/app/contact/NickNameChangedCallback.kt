/*
 * Sends each new nickname text to the form sink as a NickNameEvents Changed event.
 */
package app.contact

import app.ephone.contacts.core.store.form.ContactFormEvents
import store.FormEventSink

internal class NickNameChangedCallback(
    private val sink: FormEventSink
) : Function1<String, Unit> {
    override fun invoke(value: String) {
        sink.send(ContactFormEvents.NickNameEvents.Changed(value))
    }
}
