/*
 * Adapts a Compose MutableState<Boolean> into a (Boolean) -> Unit callback that writes each value
 * straight through.
 */
package ussd.ui

import androidx.compose.runtime.MutableState

class BooleanStateSetter(
  private val state: MutableState<Boolean>
) : (Boolean) -> Unit {
  override fun invoke(value: Boolean) {
    state.value = value
  }
}
