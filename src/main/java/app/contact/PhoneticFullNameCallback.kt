/*
 * Sends phonetic full name text to the sink as a PhoneticNameEvents FullNameChanged event,
 * separate from the plain NameEvents one.
 */
package app.contact

import app.ephone.contacts.core.store.form.ContactFormEvents
import store.FormEventSink

internal class PhoneticFullNameCallback(
    private val sink: FormEventSink
) : Function1<String, Unit> {
    override fun invoke(value: String) {
        sink.send(app.ephone.contacts.core.store.form.ContactFormEvents.PhoneticNameEvents.FullNameChanged(value))
    }
}
