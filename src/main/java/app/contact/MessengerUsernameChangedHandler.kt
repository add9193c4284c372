/*
 * Forwards a username edit for the messenger account at an index; this event takes the index
 * before the value.
 */
package app.contact

import app.ephone.contacts.core.store.form.ContactFormEvents
import store.FormEventSink

private class MessengerUsernameChangedHandler(private val sink: FormEventSink) : Function2<Int, String, Unit> by { index, username ->
  sink.dispatch(ContactFormEvents.MessengerAccountEvents.UsernameChanged(index, username))
}
