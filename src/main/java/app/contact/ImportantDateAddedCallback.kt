/*
 * Takes no input and sends the fixed important date Added event to the sink.
 */
package app.contact

internal class ImportantDateAddedCallback(
    private val sink: store.FormEventSink
) : kotlin.jvm.functions.Function0<kotlin.Unit> {
    override fun invoke() {
        sink.send(app.ephone.contacts.core.store.form.ContactFormEvents.ImportantDateEvents.Added)
    }
}
