/*
 * Holds which bottom sheet is selected and whether it is currently shown.
 */
package app.contact.state

data class BottomSheetState(
    val type: BottomSheetType? = null,
    val isShowing: Boolean = false
)
