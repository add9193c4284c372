/*
 * Opens the editable type selector sheet for one important date row. It sends an Expanded event
 * whose TypeSelector holds kind IMPORTANT_DATE and the row index, and matches the address variant
 * except for the kind.
 */
package app.contact

import app.contact.state.BottomSheetType
import app.ephone.contacts.core.store.form.ContactFormEvents
import store.FormEventSink

internal class ImportantDateSheetExpandCallback(
    private val sink: FormEventSink
) : Function1<Int, Unit> {
    override fun invoke(itemIndex: Int) {
        sink.send(
            ContactFormEvents.BottomSheetEvents.Expanded(
                type = BottomSheetType.TypeSelector(
                    kind = BottomSheetType.TypeSelectorKind.IMPORTANT_DATE,
                    index = itemIndex,
                    editable = true
                )
            )
        )
    }
}
