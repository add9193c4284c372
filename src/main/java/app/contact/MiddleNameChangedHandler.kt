/*
 * Each call forwards the full new middle-name text as a MiddleNameChanged event.
 */
package app.contact

import app.ephone.contacts.core.store.form.ContactFormEvents
import store.FormEventSink

private class MiddleNameChangedHandler(private val sink: FormEventSink) : Function1<String, Unit> by {
  sink.dispatch(ContactFormEvents.NameEvents.MiddleNameChanged(it))
}
