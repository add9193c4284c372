/*
 * Returns a callback that, on a false argument, sends Collapsed and returns true; otherwise it
 * sends nothing and returns false.
 */
package app.contact

import app.ephone.contacts.core.store.form.ContactFormEvents
import formstore.FormEventSink

fun bottomSheetCollapseHandler(eventSink: FormEventSink): (Boolean) -> Boolean = {
    if (!it) {
        eventSink(ContactFormEvents.BottomSheetEvents.Collapsed)
        true
    } else false
}
