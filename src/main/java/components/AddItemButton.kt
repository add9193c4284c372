package components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The "add another" row under a contact-form list. The section's icon stands in front of the text
 * only while the list is empty (the callers pass isEmpty() as the flag); once rows exist, the list above carries the icon and the
 * text keeps its place behind an empty slot of the same size.
 */
@Composable
fun AddItemButton(text: String, onClick: () -> Unit, enabled: Boolean, icon: Painter) {
    AddItemButton(Modifier, text, onClick, enabled, icon)
}

@Composable
fun AddItemButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
    enabled: Boolean,
    icon: ImageVector
) {
    AddItemButton(modifier, text, onClick, enabled, rememberVectorPainter(icon))
}

@Composable
private fun AddItemButton(modifier: Modifier, text: String, onClick: () -> Unit, showIcon: Boolean, icon: Painter) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(16.dp, 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (showIcon) {
            Icon(painter = icon, contentDescription = null, modifier = Modifier.size(16.dp))
        } else {
            Spacer(modifier = Modifier.size(16.dp))
        }
        Text(
            text = text,
            color = MaterialTheme.colors.primary,
            fontSize = 14.sp,
            modifier = Modifier.padding(start = 16.dp)
        )
    }
}
