/*
 * Sends each new name prefix text to the form sink as a NameEvents PrefixChanged event.
 */
package app.contact

import app.ephone.contacts.core.store.form.ContactFormEvents
import store.FormEventSink

internal class PrefixCallback(
    private val sink: FormEventSink
) : Function1<String, Unit> {
    override fun invoke(value: String) {
        sink.send(ContactFormEvents.NameEvents.PrefixChanged(value))
    }
}
