/*
 * Forwards a phone-number edit; the callback takes the index first, and the event takes the number
 * first.
 */
package app.contact

import app.ephone.contacts.core.store.form.ContactFormEvents
import store.FormEventSink

private class PhoneChangedHandler(private val sink: FormEventSink) : Function2<Int, String, Unit> by { index, number ->
  sink.dispatch(ContactFormEvents.PhoneEvents.Changed(number, index))
}
