/*
 * Draws a 112dp circular profile picture with a small edit badge overlaid near its lower-right
 * rim. When the view model's URL is non-null, the circle shows that image, parsed as a Uri and
 * cropped to fill. Otherwise it shows a light gray person icon. Tapping the circle calls the
 * model's click callback. The badge shares the outer Box and is placed by a bias computed once.
 */
package app.contact

import android.net.Uri
import androidx.compose.foundation.BorderStroke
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
import app.image.widget.ImageSource
import app.image.widget.MyImageView
import kotlin.math.sqrt

@Composable
fun ProfileImageContent(
    model: ContactProfileImageViewModel
) {
    Box {
        Box(
            modifier = Modifier
                .size(112.dp)
                .clip(CircleShape)
                .background(MaterialTheme.colors.surface)
                .clickable(onClick = model.onClick),
            contentAlignment = Alignment.Center
        ){
            val url = model.url
            if (url != null) {
                // The string is parsed as is; this composable does no validation of it.
                val uri = Uri.parse(url)
                MyImageView(
                    modifier = Modifier.size(112.dp),
                    image = ImageSource.UriImage(uri),
                    contentScale = ContentScale.Crop
                )
            } else {
                Icon(
                    imageVector = Icons.Filled.Person,
                    contentDescription = "Person",
                    modifier = Modifier.size(36.dp),
                    tint = Color.LightGray
                )
            }
        }
        // Bias that places the edit badge near the lower right edge of the circle
        val badgeBias = remember {
            // The circle is 112dp across, so 56 is its radius. For the 28dp badge, BiasAlignment
            // maps bias 1 to an offset of (112 - 28) / 2 = 42dp from the centre. The bias is (79.2
            // - 7) / 79.2 ≈ 0.912, so the offset is about 38.3dp on each axis, which puts the
            // badge centre about 54dp from the circle centre along the diagonal. In right-to-left
            // layouts the horizontal bias is mirrored.
            val diagonal = sqrt(2f) * 56f
            (diagonal - 7f) / diagonal
        }
        Box(
            modifier = Modifier
                .align(BiasAlignment(badgeBias, badgeBias))
                .clip(CircleShape)
                .size(28.dp)
                .background(MaterialTheme.colors.primary)
                .border(BorderStroke(2.dp, MaterialTheme.colors.surface), CircleShape),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                imageVector = Icons.Filled.Edit,
                contentDescription = "Edit",
                modifier = Modifier.size(16.dp),
                tint = MaterialTheme.colors.onPrimary
            )
        }
    }
}
