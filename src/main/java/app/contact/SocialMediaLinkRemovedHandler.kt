/*
 * Each call dispatches removal of the social media link at the given index.
 */
package app.contact

import app.ephone.contacts.core.store.form.ContactFormEvents
import store.FormEventSink

private class SocialMediaLinkRemovedHandler(private val sink: FormEventSink) : Function1<Int, Unit> by {
  sink.dispatch(ContactFormEvents.SocialMediaLinkEvents.Removed(it))
}
