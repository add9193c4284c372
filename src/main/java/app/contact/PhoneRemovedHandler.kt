/*
 * Each call dispatches removal of the phone entry at the given index.
 */
package app.contact

import app.ephone.contacts.core.store.form.ContactFormEvents
import store.FormEventSink

private class PhoneRemovedHandler(private val sink: FormEventSink) : Function1<Int, Unit> by {
  sink.dispatch(ContactFormEvents.PhoneEvents.Removed(it))
}
