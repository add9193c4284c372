/*
 * Draws a text field inside a Material exposed dropdown box, with an optional menu of labelled
 * options under it. The caller owns the open state: expanded is only read here, and requests to
 * open or close go back out through onShowRequested and onDismissRequested. Typing and picking an
 * option both reach the same onValueChange, so the field can hold an option's second value while
 * the menu shows its first.
 */
package app.wallet.send

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ExposedDropdownTextField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    isError: Boolean,
    label: @Composable () -> Unit = {},
    trailingIcon: @Composable () -> Unit = {},
    maxLines: Int,
    singleLine: Boolean = false,
    colors: TextFieldColors = TextFieldDefaults.textFieldColors(),
    expanded: Boolean,
    onDismissRequested: () -> Unit,
    onShowRequested: () -> Unit,
    options: List<Pair<String, String>> = emptyList()
) {
    // The box reports the wanted state as a Boolean: true calls onShowRequested and false calls
    // onDismissRequested, so the menu only changes once the caller updates expanded.
    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = { (if (it) onShowRequested else onDismissRequested)() },
        modifier = modifier
    ) {
        TextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(),
            label = label,
            trailingIcon = trailingIcon,
            isError = isError,
            singleLine = singleLine,
            maxLines = maxLines,
            colors = colors
        )
        // With an empty options list no menu is built, so expanded then has no visible effect.
        if (options.isNotEmpty()) {
            ExposedDropdownMenu(expanded = expanded, onDismissRequest = onDismissRequested) {
                options.forEach { option ->
                    // Picking an option hands its second value to onValueChange and closes the menu
                    DropdownMenuItem(onClick = BlockRoutine(onValueChange, option, onDismissRequested)) {
                        // The menu row shows the pair's first value as its label.
                        Text(option.first)
                    }
                }
            }
        }
    }
}
