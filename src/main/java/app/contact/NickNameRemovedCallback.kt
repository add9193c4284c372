/*
 * Takes no input and sends the fixed nickname Removed event to the sink.
 */
package app.contact

import app.ephone.contacts.core.store.form.ContactFormEvents
import store.FormEventSink

internal class NickNameRemovedCallback(
    private val sink: FormEventSink
) : Function0<Unit> {
    override fun invoke() {
        sink.send(ContactFormEvents.NickNameEvents.Removed)
    }
}
