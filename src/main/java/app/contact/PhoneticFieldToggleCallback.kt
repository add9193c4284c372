/*
 * Toggles the phonetic name section. It reads state.phoneticName.expanded when invoked and sends
 * FieldCollapsed if that flag is true, FieldExpanded otherwise.
 */
package app.contact

internal class PhoneticFieldToggleCallback(
    private val sink: store.FormEventSink,
    private val state: app.contact.state.ContactFormState
) : kotlin.jvm.functions.Function0<kotlin.Unit> {
    override fun invoke() {
        if (state.phoneticName.expanded) {
            sink.send(app.ephone.contacts.core.store.form.ContactFormEvents.PhoneticNameEvents.FieldCollapsed)
        } else {
            sink.send(app.ephone.contacts.core.store.form.ContactFormEvents.PhoneticNameEvents.FieldExpanded)
        }
    }
}
