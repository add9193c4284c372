/*
 * Builds a new PhoneEvents Added instance on every call, using its default arguments.
 */
package app.contact

import app.ephone.contacts.core.store.form.ContactFormEvents
import store.FormEventSink

internal class PhoneAddedCallback(
    private val sink: FormEventSink
) : Function0<Unit> {
    override fun invoke() {
        sink.send(ContactFormEvents.PhoneEvents.Added())
    }
}
