/*
 * Collapses the bottom sheet, then dispatches removal of the profile image; the two events go out
 * in that order.
 */
package app.contact

import app.ephone.contacts.core.store.form.ContactFormEvents
import store.FormEventSink

private class ProfileImageRemovedHandler(private val sink: FormEventSink) : Function0<Unit> by {
  sink.run {
    dispatch(ContactFormEvents.BottomSheetEvents.Collapsed)
    dispatch(ContactFormEvents.ProfileImageEvents.Removed)
  }

}
