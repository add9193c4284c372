/*
 * Click action that reports the chosen option, then calls onDismiss with false.
 */
package ussd.ui

import app.ephone.core.models.nodes.ChoiceOption

class ChoiceOptionSelectAction(
  val onSelect: (ChoiceOption) -> Unit,
  val option: ChoiceOption,
  val onDismiss: (Boolean) -> Unit
) : () -> Unit {
  override fun invoke() {
    onSelect(option)
    
    // Runs after onSelect, so the selection is delivered before the dismiss callback fires.
    onDismiss(false)
  }
}
