/*
 * Composable row content that renders one ChoiceOption as a single Text showing its label, a
 * colon, then its value.
 */
package ussd.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.ephone.core.models.nodes.ChoiceOption

class ChoiceOptionMenuItem(
  val option: ChoiceOption
) : @Composable RowScope.() -> Unit {
  @Composable
  override fun RowScope.invoke() {
    // For label Yes and value 1 this shows "Yes: 1".
    Text("${option.label}: ${option.value}")
  }
}
