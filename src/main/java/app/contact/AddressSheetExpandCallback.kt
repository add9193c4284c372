/*
 * Opens the type selector sheet for one address row. It sends an Expanded event whose TypeSelector
 * has kind ADDRESS, the tapped row's index and editable set to true.
 */
package app.contact

import app.contact.state.BottomSheetType
import app.ephone.contacts.core.store.form.ContactFormEvents
import store.FormEventSink

internal class AddressSheetExpandCallback(
    private val sink: FormEventSink
) : Function1<Int, Unit> {
    override fun invoke(itemIndex: Int) {
        sink.send(
            ContactFormEvents.BottomSheetEvents.Expanded(
                type = BottomSheetType.TypeSelector(
                    kind = BottomSheetType.TypeSelectorKind.ADDRESS,
                    index = itemIndex,
                    editable = true
                )
            )
        )
    }
}
