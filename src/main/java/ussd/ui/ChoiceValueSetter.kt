/*
 * Callback that stores a picked ChoiceOption's value string into a MutableState<String> and
 * discards its label.
 */
package ussd.ui

import androidx.compose.runtime.MutableState
import app.ephone.core.models.nodes.ChoiceOption

class ChoiceValueSetter(
  private val valueState: MutableState<String>
) : (ChoiceOption) -> Unit {
  override fun invoke(option: ChoiceOption) {
    valueState.value = option.value
  }
}
