/*
 * Shows a label with an optional picker: the selected item's text is always drawn, and only lists
 * of two or more items get an arrow and a menu. Whether the menu is open lives in one remembered
 * Boolean: a click on the row sets it, dismissal clears it, and DropdownItemSelect clears it after
 * reporting a choice. Each entry is drawn by DropdownItemContent, which marks the entry equal to
 * selected.
 */
package app.banking.home

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft

/**
 * Shows the label of [selected]; when there is more than one item the row opens
 * a menu to pick another one.
 */
@Composable
fun <T> LabeledDropdown(
    selected: T,
    labelColor: Color = MaterialTheme.colors.primary,
    backgroundColor: Color = MaterialTheme.colors.onBackground,
    labelBuilder: (T) -> String,
    items: List<T>,
    onItemSelected: (T) -> Unit,
) {
    // Kept across recompositions and handed to each DropdownItemSelect, so picking an entry also
    // closes the menu.
    val expanded = remember { mutableStateOf(false) }

    // The arrow turns when the menu opens or closes
    val rotationAngle = animateFloatAsState(if (expanded.value) 90f else 270f)
    // With zero or one item the row is not clickable, so the menu can never open.
    val arrowModifier = if (items.size > 1) {
        Modifier.clickable { expanded.value = true }
    } else {
        Modifier
    }

    Row(
        modifier = arrowModifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = labelBuilder(selected),
            color = labelColor,
        )
        Spacer(modifier = Modifier.width(4.dp))

        if (items.size > 1) {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.KeyboardArrowLeft,
                contentDescription = null,
                modifier = Modifier.rotate(rotationAngle.value),
            )

            DropdownMenu(
                expanded = expanded.value,
                onDismissRequest = { expanded.value = false },
            ) {
                // map is used only to emit one 240 dp wide menu item per entry, in list order; the
                // list it returns is not used.
                items.map { item ->
                    DropdownMenuItem(
                        onClick = DropdownItemSelect(
                            onSelect = onItemSelected,
                            item = item,
                            selectedState = expanded,
                        ),
                        modifier = Modifier.width(240.dp),
                    ) {
                        // with() makes the DropdownItemContent instance the receiver, so its
                        // RowScope.invoke extension runs inside the menu item's row.
                        with(DropdownItemContent(item, selected, labelBuilder)) { invoke() }
                    }
                }
            }
        }
    }
}
