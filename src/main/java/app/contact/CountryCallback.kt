/*
 * Sends edited country text and the index of its address to the sink as an address CountryChanged
 * event, both unchanged.
 */
package app.contact

import app.ephone.contacts.core.store.form.ContactFormEvents
import store.FormEventSink

internal class CountryCallback(
    private val sink: FormEventSink
) : Function2<Int, String, Unit> {
    override fun invoke(index: Int, value: String) {
        sink.send(ContactFormEvents.AddressEvents.CountryChanged(country = value, index = index))
    }
}
