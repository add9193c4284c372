/*
 * Expands the bottom sheet into a phone type selector for the given entry index, with editable set
 * to true.
 */
package app.contact

import app.contact.state.BottomSheetType
import app.ephone.contacts.core.store.form.ContactFormEvents
import store.FormEventSink

private class PhoneExpandHandler(private val sink: FormEventSink) : Function1<Int, Unit> by {
  sink.dispatch(ContactFormEvents.BottomSheetEvents.Expanded(BottomSheetType.TypeSelector(BottomSheetType.TypeSelectorKind.PHONE, it, true)))
}
