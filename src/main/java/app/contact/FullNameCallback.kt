/*
 * Sends full name text, unmodified, to the sink as a NameEvents FullNameChanged event.
 */
package app.contact

import app.ephone.contacts.core.store.form.ContactFormEvents
import store.FormEventSink

internal class FullNameCallback(
    private val sink: FormEventSink
) : Function1<String, Unit> {
    override fun invoke(value: String) {
        sink.send(ContactFormEvents.NameEvents.FullNameChanged(value))
    }
}
