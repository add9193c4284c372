/*
 * Sends edited state or region text and the index of its address to the sink as a StateChanged
 * event.
 */
package app.contact

import app.ephone.contacts.core.store.form.ContactFormEvents
import store.FormEventSink

internal class StateCallback(
    private val sink: FormEventSink
) : Function2<Int, String, Unit> {
    override fun invoke(index: Int, value: String) {
        sink.send(ContactFormEvents.AddressEvents.StateChanged(state = value, index = index))
    }
}
