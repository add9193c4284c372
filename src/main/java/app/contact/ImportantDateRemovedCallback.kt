/*
 * Sends an important date Removed event for the row at the given index to the sink.
 */
package app.contact

internal class ImportantDateRemovedCallback(
    private val sink: store.FormEventSink
) : kotlin.jvm.functions.Function1<Int, kotlin.Unit> {
    override fun invoke(index: Int) {
        sink.send(app.ephone.contacts.core.store.form.ContactFormEvents.ImportantDateEvents.Removed(index))
    }
}
