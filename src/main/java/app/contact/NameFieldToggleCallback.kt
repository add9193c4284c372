/*
 * Toggles the name section open or closed. It reads state.name.expanded each time it is invoked
 * and sends FieldCollapsed if that flag is true, FieldExpanded otherwise.
 */
package app.contact

import app.contact.state.ContactFormState
import app.ephone.contacts.core.store.form.ContactFormEvents
import store.FormEventSink

internal class NameFieldToggleCallback(
    private val sink: FormEventSink,
    private val state: ContactFormState
) : Function0<Unit> {
    override fun invoke() {
        if (state.name.expanded) {
            sink.send(ContactFormEvents.NameEvents.FieldCollapsed)
        } else {
            sink.send(ContactFormEvents.NameEvents.FieldExpanded)
        }
    }
}
