/*
 * Renders a generic inline selector: a row with the selected item's label that opens a dropdown of
 * all items when there are at least two. Picking an entry passes it to the callback and closes the
 * menu through ItemClickAction, and the current item is shown in bold. A remembered expanded flag
 * drives both the menu and the arrow's rotation.
 */
package app.wallet.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft

@Composable
fun <T> DropdownSelect(selected: T, labelBuilder: (T) -> String,
        items: List<T>, onItemSelected: (T) -> Unit) {
    // Kept across recompositions, and starts collapsed whenever the composable enters composition.
    val expanded: MutableState<Boolean> = remember { mutableStateOf(false) }
    // Animates between 270 degrees when collapsed and 90 when expanded, so the left-pointing arrow
    // turns to point down or up.
    val iconRotation: Float by animateFloatAsState(if (expanded.value) 90f else 270f)
    // With zero or one item there is nothing to choose, so the row gets no click handler.
    val modifier: Modifier = if (items.size > 1) {
        Modifier
            .clickable { expanded.value = true }
    } else {
        Modifier
    }
    val rowLambda: @Composable RowScope.() -> Unit = {
        Text(text = labelBuilder.invoke(selected))
        Spacer(modifier = Modifier.width(4.dp))
        if (items.size > 1) {
            // The arrow and menu exist only for two or more items, matching the clickable check
            // above.
            Icon(
                imageVector = Icons.AutoMirrored.Filled.KeyboardArrowLeft,
                contentDescription = null,
                modifier = Modifier.rotate(iconRotation)
            )
            // Each entry closes the menu after reporting its item. Dismissing the menu by tapping
            // outside only collapses it and reports nothing.
            DropdownMenu(
                expanded = expanded.value,
                onDismissRequest = { expanded.value = false },
                content = { items.map { item ->
                DropdownMenuItem(
                    onClick = ItemClickAction(onItemSelected, item, expanded),
                    modifier = Modifier.width(240.dp),
                    content = {
                        Text(
                            text = labelBuilder.invoke(item),
                            fontWeight = if (item == selected) FontWeight.Bold else FontWeight.Normal
                        )
                    }
                ) } }
            )
        }
    }
    Row(
        modifier = modifier,
        verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
        content = rowLambda
    )
}
