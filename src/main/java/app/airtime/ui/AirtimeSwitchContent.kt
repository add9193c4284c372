/*
 * Wraps a MutableState<Boolean> as a composable that draws a dropdown's trailing arrow. The arrow
 * points up or down by reading checkedState on each recomposition.
 */
package app.airtime.ui

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Suppress("FunctionName")
class AirtimeSwitchContent(val checkedState: MutableState<Boolean>): @Composable () -> Unit {
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    override fun invoke() {
      ExposedDropdownMenuDefaults.TrailingIcon(
        expanded = checkedState.value,
      )
    }
  }
