package app.ui.common

/**
 * Selection-mode commands that a screen exposes on top of Controller.
 */
interface SelectionActions : Controller {
  fun enterSelectionMode()
  
  fun exitSelectionMode()
  
  fun selectAll()
}
