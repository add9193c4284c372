/*
 * Pairs the sheet's visibility flag with a Boolean-returning state-change callback.
 */
package app.profile.model

data class BottomSheetViewModel(val isShowing: Boolean, val onChangeState: (Boolean) -> Boolean)
