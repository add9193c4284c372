/*
 * Opens the date chooser sheet for one important date and seeds it with that entry's eventDate,
 * which is read from the held form state.
 */
package app.contact

import app.contact.state.BottomSheetType
import app.contact.state.ContactFormState
import app.ephone.contacts.core.store.form.ContactFormEvents
import store.FormEventSink

internal class ListItemSheetExpandCallback(
    private val sink: FormEventSink,
    private val state: ContactFormState
) : Function1<Int, Unit> {
    /**
     * The lookup happens when this runs, so index must point at an existing entry in
     * state.importantDates at that moment.
     */
    override fun invoke(index: Int) {
        sink.send(
            ContactFormEvents.BottomSheetEvents.Expanded(
                type = BottomSheetType.ImportantDateChooser(
                    date = state.importantDates[index].eventDate,
                    index = index
                )
            )
        )
    }
}
