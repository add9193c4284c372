/*
 * Sends the given first name text to the sink as a PhoneticNameEvents FirstNameChanged event, not
 * as a NameEvents one.
 */
package app.contact

import app.ephone.contacts.core.store.form.ContactFormEvents
import store.FormEventSink

internal class FirstNameCallback(
    private val sink: FormEventSink
) : Function1<String, Unit> {
    override fun invoke(value: String) {
        sink.send(app.ephone.contacts.core.store.form.ContactFormEvents.PhoneticNameEvents.FirstNameChanged(value))
    }
}
