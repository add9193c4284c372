/*
 * Expands the bottom sheet into an editable messenger-account type selector for the given index,
 * using the same argument shape as the other expand handlers.
 */
package app.contact

import app.contact.state.BottomSheetType
import app.ephone.contacts.core.store.form.ContactFormEvents
import store.FormEventSink

private class MessengerAccountExpandHandler(private val sink: FormEventSink) : Function1<Int, Unit> by {
  sink.dispatch(
    ContactFormEvents.BottomSheetEvents.Expanded(
      BottomSheetType.TypeSelector(
        kind = BottomSheetType.TypeSelectorKind.MESSENGER_ACCOUNT,
        index = it,
        editable = true,
      )
    )
  )
}
