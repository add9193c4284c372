/*
 * Sends edited neighbourhood text and the index of its address to the sink as an address
 * NeighbourhoodChanged event.
 */
package app.contact

import app.ephone.contacts.core.store.form.ContactFormEvents
import store.FormEventSink

internal class NeighbourhoodCallback(
    private val sink: FormEventSink
) : Function2<Int, String, Unit> {
    override fun invoke(index: Int, value: String) {
        sink.send(ContactFormEvents.AddressEvents.NeighbourhoodChanged(neighbourhood = value, index = index))
    }
}
