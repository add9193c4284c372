/*
 * Renders a SIM picker: a button showing the current SIM's icon and slot number opens a dropdown
 * listing every subscription. The current SIM is looked up from the view model's selectedSimId.
 * Picking an entry closes the menu and hands that subscription to the model's onSelect callback.
 * The composable keeps only whether the menu is open, so the shown SIM changes only when the
 * caller passes a new model. SimItem and SimItemWithLabel draw a tinted SIM icon with a one-based
 * slot number, optionally with the lowercased display name after or before it.
 */
package app.sim.switcher

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SimCard
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import sim.SimSubscription

@Composable
fun SimSwitcher(
    model: SimSubscriptionSwitcherViewModel,
    modifier: Modifier = Modifier
) {
    // Menu open state is remembered across recompositions but resets when SimSwitcher leaves
    // composition.
    var expanded by remember { mutableStateOf(false) }
    // Falls back to the first SIM when the selected id is not in the list
    val selectedIndex = model.sims.indexOfFirst { it.subscriptionId == model.selectedSimId }.takeIf { it >= 0 } ?: 0
    // An empty sims list leaves index 0 and throws IndexOutOfBoundsException here, so callers need
    // at least one subscription.
    val selectedSim = model.sims[selectedIndex]
    IconButton(onClick = { expanded = !expanded }, modifier = modifier) {
        // isSelected defaults to false, so the button shows only the icon and slot number, never
        // the name.
        SimItem(model = selectedSim)
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }, modifier = Modifier.widthIn(min = 160.dp)) {
            // Each entry closes the menu before invoking onSelect; nothing here updates
            // selectedSimId, so the caller must supply a new model for the button to change.
            model.sims.forEach { sim ->
                DropdownMenuItem(onClick = {
                    expanded = false
                    model.onSelect(sim)
                }) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        SimItem(model = sim)
                        Spacer(Modifier.width(8.dp))
                        Text(text = sim.displayName.lowercase(), maxLines = 1)
                    }
                }
            }
        }
    }
}

@Composable
fun SimItem(
    model: SimSubscription,
    isSelected: Boolean = false,
    size: Float = 18f,
    textSize: TextUnit = 11.sp
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Icon(
            imageVector = Icons.Filled.SimCard,
            contentDescription = null,
            modifier = Modifier.padding(top = 2.dp).size(size.dp),
            tint = model.color
        )
        // Slot numbers are shown one-based: slotIndex 0 displays as 1.
        Text(
            text = "${model.slotIndex + 1}",
            color = model.color,
            fontSize = textSize
        )
        if (isSelected) {
            Spacer(Modifier.width(8.dp))
            Text(text = model.displayName.lowercase(), maxLines = 1)
        }
    }
}

@Composable
fun SimItemWithLabel(
    model: SimSubscription,
    isSelected: Boolean = false,
    size: Float = 18f,
    textSize: TextUnit = 11.sp
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Unlike SimItem, the name and its spacer come before the icon when selected.
        if (isSelected) {
            Text(text = model.displayName.lowercase(), maxLines = 1)
            Spacer(Modifier.width(8.dp))
        }
        Icon(
            imageVector = Icons.Filled.SimCard,
            contentDescription = null,
            modifier = Modifier.padding(top = 2.dp).size(size.dp),
            tint = model.color
        )
        Text(
            text = "${model.slotIndex + 1}",
            color = model.color,
            fontSize = textSize
        )
    }
}
