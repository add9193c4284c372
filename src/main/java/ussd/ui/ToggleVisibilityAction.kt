/*
 * Flips a Boolean MutableState on each call: false becomes true, and true becomes false.
 */
package ussd.ui

import androidx.compose.runtime.MutableState

class ToggleVisibilityAction(
  private val visibleState: MutableState<Boolean>
) : () -> Unit {
  override fun invoke() {
    visibleState.value = !visibleState.value
  }
}
