/*
 * Each call dispatches a social-media-link Added event carrying no index or value.
 */
package app.contact

import app.ephone.contacts.core.store.form.ContactFormEvents
import store.FormEventSink

private class SocialMediaLinkAddedHandler(private val sink: FormEventSink) : Function0<Unit> by {
  sink.dispatch(ContactFormEvents.SocialMediaLinkEvents.Added)
}
