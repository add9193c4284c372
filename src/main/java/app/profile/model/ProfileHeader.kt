/*
 * Draws a 112dp circular avatar with a small edit badge overlaid near its lower-right edge. The
 * avatar shows the image at the model's URL when one is set, and a grey person icon otherwise.
 * Only the avatar circle is clickable, and it calls the model's onClick; the badge has no handler
 * of its own.
 */
package app.profile.model

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Person
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import kotlin.math.sqrt

@Composable
fun ProfileEditor(modifier: Modifier = Modifier, model: EditAccountProfileImageViewModel) {
    Box(
        modifier = modifier,
    ) {
        // The clip comes before the background and the clickable, so the fill and the press
        // indication both stay inside the circle.
        Box(
            modifier = Modifier
                .size(112.dp)
                .clip(CircleShape)
                .background(MaterialTheme.colors.surface)
                .clickable(onClick = model.onClick),
            contentAlignment = Alignment.Center,
        ) {
            // Copying the URL into a local lets the null check smart-cast it for the painter call.
            val imageUrl = model.url
            if (imageUrl != null) {
                // FillWidth scales the image to the 112dp width, and any extra height is cut off
                // by the circular clip of the enclosing box.
                Image(
                    painter = rememberAsyncImagePainter(imageUrl),
                    contentDescription = "ProfilePicture",
                    modifier = Modifier.size(112.dp),
                    contentScale = ContentScale.FillWidth,
                )
            } else {
                Icon(
                    imageVector = Icons.Filled.Person,
                    contentDescription = "Person",
                    modifier = Modifier.size(36.dp),
                    tint = Color.LightGray,
                )
            }
        }
        // Bias toward the bottom-end corner, derived from the diagonal of the 56dp radius.
        val diagonalBias = remember {
            // Worked numbers: diagonal = 1.4142 × 56 ≈ 79.2, bias = (79.2 − 7) / 79.2 ≈ 0.912.
            // This value is applied on both axes, just short of the full bottom-end bias of 1.0.
            val diagonal = sqrt(2.0F) * 56.0F
            (diagonal - 7.0F) / diagonal
        }
        // The 2dp surface-coloured ring drawn around the 28dp primary circle separates the badge
        // visually from the avatar it overlaps.
        Box(
            modifier = Modifier
                .align(BiasAlignment(diagonalBias, diagonalBias))
                .clip(CircleShape)
                .size(28.dp)
                .background(MaterialTheme.colors.primary)
                .border(BorderStroke(2.dp, MaterialTheme.colors.surface), CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                imageVector = Icons.Filled.Edit,
                contentDescription = "Edit",
                modifier = Modifier.size(16.dp),
                tint = MaterialTheme.colors.onPrimary,
            )
        }
    }
}
