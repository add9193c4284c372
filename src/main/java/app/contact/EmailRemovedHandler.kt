/*
 * Each call dispatches removal of the email entry at the given index.
 */
package app.contact

import app.ephone.contacts.core.store.form.ContactFormEvents
import store.FormEventSink

private class EmailRemovedHandler(private val sink: FormEventSink) : Function1<Int, Unit> by {
  sink.dispatch(ContactFormEvents.EmailEvents.Removed(it))
}
