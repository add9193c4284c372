/*
 * Opens the type editor sheet for the chosen section and row. The Expanded event carries a
 * TypeEditor with that kind and item index, and always passes null as initial, so no starting
 * label is supplied.
 */
package app.contact

import app.contact.state.BottomSheetType
import app.ephone.contacts.core.store.form.ContactFormEvents
import store.FormEventSink

internal class KindSheetExpandCallback(
    private val sink: FormEventSink
) : Function2<BottomSheetType.TypeSelectorKind, Int, Unit> {
    override fun invoke(selectedSection: BottomSheetType.TypeSelectorKind, itemIndex: Int) {
        sink.send(
            ContactFormEvents.BottomSheetEvents.Expanded(
                type = BottomSheetType.TypeEditor(
                    index = itemIndex,
                    kind = selectedSection,
                    initial = null
                )
            )
        )
    }
}
