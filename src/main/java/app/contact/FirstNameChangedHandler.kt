/*
 * Each call forwards the full new first-name text to the sink as a FirstNameChanged event.
 */
package app.contact

import app.ephone.contacts.core.store.form.ContactFormEvents
import store.FormEventSink

private class FirstNameChangedHandler(private val sink: FormEventSink) : Function1<String, Unit> by {
  sink.dispatch(ContactFormEvents.NameEvents.FirstNameChanged(it))
}
