/*
 * Immutable value holding selection mode, the all-selected flag and the selected count.
 */
package app.ui.common

data class ModalSelectionViewModel(
  val isInSelectionMode: Boolean,
  val areAllSelected: Boolean,
  val selectedCount: Int,
) : StateListener
