/*
 * Forwards a URL edit for the link at the given index; the event takes the URL before the index.
 */
package app.contact

import app.ephone.contacts.core.store.form.ContactFormEvents
import store.FormEventSink

private class SocialMediaLinkUrlChangedHandler(private val sink: FormEventSink) : Function2<Int, String, Unit> by { index, url ->
  sink.dispatch(ContactFormEvents.SocialMediaLinkEvents.URLChanged(url, index))
}
