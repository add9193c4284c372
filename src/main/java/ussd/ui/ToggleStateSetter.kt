/*
 * Writes the given value rather than flipping the current one, so it matches BooleanStateSetter.
 */
package ussd.ui

import androidx.compose.runtime.MutableState

class ToggleStateSetter(
  private val state: MutableState<Boolean>
) : (Boolean) -> Unit {
  override fun invoke(value: Boolean) {
    state.value = value
  }
}
