/*
 * Sends a messenger account Removed event for the row at the given index to the sink.
 */
package app.contact

import app.ephone.contacts.core.store.form.ContactFormEvents
import store.FormEventSink

internal class MessengerAccountRemovedCallback(
    private val sink: FormEventSink
) : Function1<Int, Unit> {
    override fun invoke(index: Int) {
        sink.send(ContactFormEvents.MessengerAccountEvents.Removed(index))
    }
}
