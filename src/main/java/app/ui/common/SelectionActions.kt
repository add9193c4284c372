package app.ui.common

/**
 * Selection-mode commands that a screen exposes on top of Controller (the call-log and contact
 * selection headers implement them).
 */
interface SelectionActions : Controller {
  fun onCancelSelection()
  
  fun onToggleSelectAll()
  
  fun onDeleteSelected()
}
