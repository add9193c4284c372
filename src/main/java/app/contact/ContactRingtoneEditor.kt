/*
 * Draws a full-width rounded row with a music note icon and the ringtone name, and calls the
 * model's change request when it is tapped. The modifier chain is built in steps whose order
 * matters. Clipping comes before the click and the background, so both the ripple and the fill
 * stay inside the rounded corners. Padding comes after the background, so the spacing sits inside
 * the filled area.
 */
package app.contact

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.MusicNote
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

@Composable
fun ContactRingtoneEditor(model: ContactRingtoneEditorViewModel) {

    val threeComponentThemeColors = MaterialTheme.colors

    val modifier = Modifier
        .fillMaxWidth()


    val modifierClip =
        modifier.clip(RoundedCornerShape(8.dp))

    val modifierClickable =
        modifierClip.clickable(onClick = model.onChangeRingtoneRequest)


    val modifierBackground =
        modifierClickable
            .background(threeComponentThemeColors.surface)



    // Because the height comes after the padding, the content is 56dp high and the 4dp above and
    // below it make the filled row 64dp in total.
    val modifierSized =
        modifierBackground
            .padding(vertical = 4.dp)
            .height(56.dp)

    Row(
        modifier = modifierSized,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 16dp padding on every side of the default 24dp icon gives 56dp, which matches the
        // row's content height.
        Icon(imageVector = Icons.Rounded.MusicNote, contentDescription = "Ringtone", modifier = Modifier.padding(16.dp))

        val modelRingtoneName = model.ringtoneName

        // Without a chosen ringtone a placeholder label is shown in a different color
        val text =
            modelRingtoneName ?: ("Ringtone")

        // The placeholder uses the plain onSurface color, while a chosen name is highlighted in
        // the primary color.
        val colorOnBackground =
            if (modelRingtoneName == null) threeComponentThemeColors.onSurface else threeComponentThemeColors.primary

        Text(
            text = text,
            color = colorOnBackground,
        )
    }
}
