/*
 * Holds editable text state that resets whenever initial changes and reports each new value to
 * onUpdate.
 */
package app.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

@Composable
fun stateInput(
  initial: String,
  onUpdate: (String) -> Unit,
): MutableState<String> {
  val input = remember { mutableStateOf(initial) }

  LaunchedEffect(initial) { input.value = initial }

  // This effect also runs on first composition, so onUpdate receives the initial value once.
  LaunchedEffect(input.value) {
    onUpdate(input.value)
  }

  return input
}
