/*
 * Draws the exposed-dropdown trailing arrow, whose direction follows the given state; the state is
 * read here but never written.
 */
package app.banking.addcontact

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun ContactSelectorSwitch(checkedState: MutableState<Boolean>) {
    ExposedDropdownMenuDefaults.TrailingIcon(
        expanded = checkedState.value
    )
}
