/*
 * Collapses the bottom sheet, then dispatches the picked date for the entry at the given index, in
 * that order.
 */
package app.contact

import app.ephone.contacts.core.store.form.ContactFormEvents
import app.cache2.EventDate
import store.FormEventSink

private class ImportantDateChangedHandler(private val sink: FormEventSink) : Function2<EventDate, Int, Unit> by { date, index ->
  sink.run {
    dispatch(ContactFormEvents.BottomSheetEvents.Collapsed)
    dispatch(ContactFormEvents.ImportantDateEvents.Changed(date, index))
  }
}
