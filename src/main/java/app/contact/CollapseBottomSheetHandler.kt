/*
 * Each call dispatches a Collapsed bottom-sheet event to the form sink.
 */
package app.contact

import app.ephone.contacts.core.store.form.ContactFormEvents
import store.FormEventSink

private class CollapseBottomSheetHandler(private val sink: FormEventSink) : Function0<Unit> by {
  sink.dispatch(ContactFormEvents.BottomSheetEvents.Collapsed)
}
