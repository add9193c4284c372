/*
 * Sends an Expanded event whose sheet type is NoSheet, so no real sheet is requested.
 */
package app.contact

import app.contact.state.BottomSheetType
import app.ephone.contacts.core.store.form.ContactFormEvents
import store.FormEventSink

internal class SheetExpandHiddenCallback(
    private val sink: FormEventSink
) : Function0<Unit> {
    override fun invoke() {
        sink.send(ContactFormEvents.BottomSheetEvents.Expanded(BottomSheetType.NoSheet))
    }
}
