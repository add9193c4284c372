/*
 * Each call dispatches a submit request to the form sink, with no arguments.
 */
package app.contact

import app.ephone.contacts.core.store.form.ContactFormEvents
import store.FormEventSink

private class SubmitHandler(private val sink: FormEventSink) : Function0<Unit> by {
  sink.dispatch(ContactFormEvents.SubmitEvents.Requested)
}
