/*
 * Sends each new company name text to the form sink as a work info CompanyNameChanged event.
 */
package app.contact

import app.ephone.contacts.core.store.form.ContactFormEvents
import store.FormEventSink

internal class CompanyNameCallback(
    private val sink: FormEventSink
) : Function1<String, Unit> {
    override fun invoke(value: String) {
        sink.send(ContactFormEvents.WorkInfoEvents.CompanyNameChanged(value))
    }
}
