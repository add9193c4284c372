/*
 * Sends each new name suffix text to the form sink as a NameEvents SuffixChanged event.
 */
package app.contact

import app.ephone.contacts.core.store.form.ContactFormEvents
import store.FormEventSink

internal class SuffixCallback(
    private val sink: FormEventSink
) : Function1<String, Unit> {
    override fun invoke(value: String) {
        sink.send(ContactFormEvents.NameEvents.SuffixChanged(value))
    }
}
