/*
 * Contract for an item that can be dismissed and can report whether it has been.
 */
package ui2

interface Dismissible {
  fun isDismissed(): Boolean
  fun dismiss()
}
