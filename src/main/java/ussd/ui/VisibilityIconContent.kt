/*
 * Composable icon that mirrors a Boolean visibility state. It reads the state during composition,
 * so any change to the value triggers recomposition with the other icon.
 */
package ussd.ui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff

class VisibilityIconContent(
  private val visibleState: MutableState<Boolean>
) {
  @Composable
  operator fun invoke() {
    Icon(
      imageVector = if (visibleState.value) Icons.Filled.VisibilityOff else Icons.Filled.Visibility,
      contentDescription = "Visibility",
    )
  }
}
