/*
 * Forwards email edits; the callback takes the index first, but the event takes the email first.
 */
package app.contact

import app.ephone.contacts.core.store.form.ContactFormEvents
import store.FormEventSink

private class EmailChangedHandler(private val sink: FormEventSink) : Function2<Int, String, Unit> by { index, email ->
  sink.dispatch(ContactFormEvents.EmailEvents.Changed(email, index))
}
