/*
 * Takes no input and sends the fixed work info Opened event to the sink.
 */
package app.contact

import app.ephone.contacts.core.store.form.ContactFormEvents
import store.FormEventSink

internal class WorkInfoOpenedCallback(
    private val sink: FormEventSink
) : Function0<Unit> {
    override fun invoke() {
        sink.send(ContactFormEvents.WorkInfoEvents.Opened)
    }
}
