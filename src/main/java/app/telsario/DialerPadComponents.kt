package app.telsario

import androidx.compose.material.MaterialTheme
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.material.Text
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.sp
import app.ui.spacer.SpacerComposables

@Composable
internal fun DialerPadSurface(
    onClick: () -> Unit,
    content: @Composable RowScope.() -> Unit,
) {
    // The first 6.dp padding sits outside the border and acts as a margin. clip comes before
    // background and clickable, so the fill and press feedback stay inside the 50% rounded pill.
    // The last padding is inside the touch area.
    Row(
        modifier =
            Modifier
                .padding(horizontal = 6.dp)
                .border(1.dp, MaterialTheme.colors.onSurface.copy(alpha = 0.05f), RoundedCornerShape(50))
                .clip(RoundedCornerShape(50))
                .background(MaterialTheme.colors.onSurface.copy(alpha = 0.05f))
                .clickable { onClick() }
                .padding(horizontal = 10.dp, vertical = 6.dp),
        verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
        content = content,
    )
}

@Composable
internal fun DialerPadActionButton(
    onClick: () -> Unit,
    icon: ImageVector,
    text: String,
) {
    // The icon and text both pass 0.7f to the same colour call, so they match.
    DialerPadSurface(onClick = onClick) {
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = MaterialTheme.colors.onSurface.copy(alpha = 0.7f),
        )
        SpacerComposables.widthSpacer8()
        Text(
            text = text,
            color = MaterialTheme.colors.onSurface.copy(alpha = 0.7f),
            fontSize = 13.sp,
        )
    }
}
