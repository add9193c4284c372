/*
 * Sends each new job title text to the form sink as a work info JobTitleChanged event.
 */
package app.contact

import app.ephone.contacts.core.store.form.ContactFormEvents
import store.FormEventSink

internal class JobTitleCallback(
    private val sink: FormEventSink
) : Function1<String, Unit> {
    override fun invoke(value: String) {
        sink.send(ContactFormEvents.WorkInfoEvents.JobTitleChanged(value))
    }
}
