/*
 * Turns a remove tap on an address row into an address Removed event that carries that row's
 * index.
 */
package app.contact

import app.ephone.contacts.core.store.form.ContactFormEvents
import store.FormEventSink

internal class AddressRemovedCallback(
    private val sink: FormEventSink
) : Function1<Int, Unit> {
    override fun invoke(index: Int) {
        sink.send(ContactFormEvents.AddressEvents.Removed(index))
    }
}
