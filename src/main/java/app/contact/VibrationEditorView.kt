/*
 * Shows the contact's vibration pattern as one full-width rounded row of fixed 56dp height, with
 * an icon and either the pattern's name or a placeholder label. Tapping anywhere on the row calls
 * the model's change-request callback, and the row keeps no state of its own.
 */
package app.contact

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Vibration
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

@Composable
fun VibrationEditorView(model: ContactVibrationPatternEditorViewModel) {
    // clip comes before clickable, so the press ripple is cut to the rounded corners along with
    // the background.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .clickable(onClick = model.onChangeVibrationPatternRequest)
            .background(MaterialTheme.colors.surface)
            .padding(vertical = 4.dp)
            .height(56.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null name means no pattern has been chosen, so the label falls back to placeholder
        // text.
        val selectedVibrationName = model.vibrationPatternName ?: "Vibration pattern"
        Icon(
            imageVector = Icons.Filled.Vibration,
            contentDescription = "Vibration",
            modifier = Modifier
                .padding(16.dp)
        )
        // The colour tells the two cases apart: primary for a chosen pattern and plain onSurface
        // for the placeholder.
        Text(
            text = selectedVibrationName,
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp),
            color = if (model.vibrationPatternName == null) MaterialTheme.colors.onSurface else MaterialTheme.colors.primary
        )
    }
}
