package app.ui.compose

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/**
 * A label with a leading icon, both in one color. The modifier sizes the icon.
 */
@Composable
fun MaterialText(text: String, icon: ImageVector, modifier: Modifier = Modifier, color: Color) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Icon(icon, contentDescription = null, modifier = modifier, tint = color)
        Spacer(Modifier.width(4.dp))
        Text(text, color = color)
    }
}
