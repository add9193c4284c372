/*
 * Carries the bottom sheet type, its visibility and a callback for visibility changes.
 */
package app.contact

import app.contact.state.BottomSheetType

data class ContactFormBottomSheetViewModel(
    val type: BottomSheetType?,
    val isShowing: Boolean,
    val onChangeState: (Boolean)->Boolean
)
