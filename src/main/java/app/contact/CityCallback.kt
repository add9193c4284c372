/*
 * Sends edited city text, together with the index of its address, to the sink as a CityChanged
 * event.
 */
package app.contact

import app.ephone.contacts.core.store.form.ContactFormEvents
import store.FormEventSink

internal class CityCallback(
    private val sink: FormEventSink
) : Function2<Int, String, Unit> {
    override fun invoke(index: Int, value: String) {
        sink.send(ContactFormEvents.AddressEvents.CityChanged(city = value, index = index))
    }
}
