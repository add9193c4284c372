/*
 * Sends middle name text to the sink as a PhoneticNameEvents MiddleNameChanged event, with the
 * text unchanged.
 */
package app.contact

import app.ephone.contacts.core.store.form.ContactFormEvents
import store.FormEventSink

internal class MiddleNameCallback(
    private val sink: FormEventSink
) : Function1<String, Unit> {
    override fun invoke(value: String) {
        sink.send(ContactFormEvents.PhoneticNameEvents.MiddleNameChanged(value))
    }
}
