/*
 * Expands the bottom sheet into a relationship type selector for the given entry index, with
 * editable set to true.
 */
package app.contact

import app.contact.state.BottomSheetType
import app.ephone.contacts.core.store.form.ContactFormEvents
import store.FormEventSink

private class RelationshipExpandHandler(private val sink: FormEventSink) : Function1<Int, Unit> by {
  sink.dispatch(ContactFormEvents.BottomSheetEvents.Expanded(BottomSheetType.TypeSelector(BottomSheetType.TypeSelectorKind.RELATIONSHIP, it, true)))
}
