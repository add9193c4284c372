package ui2

/**
 * Read-only isDismissed; dismiss() is the only change this contract offers.
 */
interface Dismissible {
  val isDismissed: Boolean
  fun dismiss()
}
