/*
 * Treats dismissal as a collapse: each call dispatches Collapsed to the form sink.
 */
package app.contact

import app.ephone.contacts.core.store.form.ContactFormEvents
import store.FormEventSink

private class DismissBottomSheetHandler(private val sink: FormEventSink) : Function0<Unit> by {
  sink.dispatch(ContactFormEvents.BottomSheetEvents.Collapsed)
}
