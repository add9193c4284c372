/*
 * Sends ContactFormEvents.Closed to the given sink when Compose disposes this effect result.
 */
package app.contact

import androidx.compose.runtime.DisposableEffectResult
import app.ephone.contacts.core.store.form.ContactFormEvents
import store.FormEventSink

class ContactFormClosedHandler(val eventSink: FormEventSink) : DisposableEffectResult {
    override fun dispose() {
        eventSink.send(ContactFormEvents.Closed)
    }
}
