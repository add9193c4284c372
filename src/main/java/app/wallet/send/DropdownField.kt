package app.wallet.send

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.DropdownMenu
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.input.KeyboardType

/**
 * A text field that, while focused, offers the given items (label to value) under it; picking one
 * writes its value into the field. The caller owns the value and the focus flag.
 */
@Composable
fun DropdownField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    isError: Boolean,
    label: @Composable () -> Unit,
    trailingIcon: @Composable () -> Unit,
    keyboardType: KeyboardType,
    enabled: Boolean,
    colors: TextFieldColors,
    focus: Boolean,
    onFocusLost: () -> Unit,
    onFocusGained: () -> Unit,
    autoFrequencyItems: List<Pair<String, String>>,
) {
    Box(modifier) {
        TextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier
                .fillMaxWidth()
                .onFocusChanged { if (it.isFocused) onFocusGained() else onFocusLost() },
            enabled = enabled,
            label = label,
            trailingIcon = trailingIcon,
            isError = isError,
            keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
            singleLine = true,
            colors = colors
        )
        // Picking an item leaves the field, which closes the menu.
        DropdownMenu(expanded = focus && autoFrequencyItems.isNotEmpty(), onDismissRequest = onFocusLost) {
            DropdownMenuContent(autoFrequencyItems, onValueChange, onFocusLost)
        }
    }
}
