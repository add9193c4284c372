package app.ui.icon

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Combo of icon and label in a pill container
 */
@Composable
fun IconLabelButton(
    modifier: Modifier = Modifier,
    icon: ImageVector,
    label: String,
    enabled: Boolean,
    selected: Boolean = false,
    onClick: () -> Unit
) {
    // The label is a single centered line that ellipsizes, and the icon uses the default size of
    // 64.
    LabeledIconSurface(
        modifier,
        icon,
        {
            // Same color rule as the icon: primary only when enabled and not selected, otherwise
            // onSurface.
            val textColor = if (enabled && !selected) {
                MaterialTheme.colors.primary
            } else {
                MaterialTheme.colors.onSurface
            }
            Text(
                text = label,
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                color = textColor,
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        },
        enabled,
        selected,
        onClick
    )
}

/**
 * Combo of icon and label in a pill container
 */
@Composable
fun LabeledIconSurface(
    modifier: Modifier = Modifier,
    icon: ImageVector,
    label: @Composable () -> Unit,
    enabled: Boolean,
    selected: Boolean = false,
    onClick: () -> Unit,
    iconSize: Float = 64.0f
) {
    // enabled decides whether the item takes clicks; a selected toggle (mute, speaker, hold, the
    // keypad's "hide", a running recording) can be tapped again to turn it off.
    val iconColor = if (enabled && !selected) MaterialTheme.colors.primary else MaterialTheme.colors.onSurface
    // Clipping comes before clickable so the ripple stays inside the circle. A selected item is
    // drawn at 30% alpha; a disabled one ignores clicks.
    Column(
        modifier = modifier
            .clip(CircleShape)
            .alpha(if (selected) 0.3f else 1.0f)
            .clickable(enabled = enabled, onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(modifier = Modifier.size(iconSize.dp), contentAlignment = Alignment.Center) {
            // The icon takes iconSize / 2.1 of the box. With 64 that is about 30.5dp, centered in
            // a 64dp box.
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size((iconSize / 2.1).toFloat().dp),
                tint = iconColor
            )
        }
        Spacer(modifier = Modifier.height(2.dp))
        label()
    }
}
