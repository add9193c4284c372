/*
 * Expands the bottom sheet into a type editor, not a selector, for the entry of the given kind at
 * the given index, seeded with the current type string.
 */
package app.contact

import app.contact.state.BottomSheetType
import app.ephone.contacts.core.store.form.ContactFormEvents
import store.FormEventSink

private class ExpandedWithTypeHandler(private val sink: FormEventSink) :
  Function3<BottomSheetType.TypeSelectorKind, String, Int, Unit> by { kind, type, index ->
    sink.dispatch(
      ContactFormEvents.BottomSheetEvents.Expanded(
        BottomSheetType.TypeEditor(
          index = index,
          kind = kind,
          initial = type,
        )
      )
    )
  }
