/*
 * Draws one category tab as a rounded pill whose text and fill colours follow the model's
 * isSelected flag, shows the model's name through localizeComposable, and sends taps to the
 * model's onSelect callback.
 */
package app.packagecategory

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.ui.localizeComposable

@Composable
internal fun TabItem(
    model: PackageCategoryTabItemViewModel
) {
    val isSelected = model.isSelected
    val textColor = if (isSelected) {
        MaterialTheme.colorScheme.onPrimary
    } else {
        // Unselected text uses onSurface at 60% opacity, so it reads as muted against
        // surfaceVariant.
        MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f)
    }
    val backgroundColor = if (isSelected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surfaceVariant
    // Modifier order matters: the first 16dp padding sits outside the clip and spaces tabs apart,
    // clipping before background and clickable keeps the fill and touch ripple inside the pill,
    // and the last padding is inner space around the text.
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .clip(RoundedCornerShape(50))
            .background(backgroundColor)
            .clickable(onClick = model.onSelect)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = localizeComposable(model.name),
            color = textColor
        )
    }
}
