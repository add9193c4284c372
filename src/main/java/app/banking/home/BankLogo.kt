/*
 * Draws a circular bank logo that is size dp wide. When config.theme.bankLogo is set, Coil loads
 * it with a circle crop at the box's pixel size. While the image loads, or when there is no URL, a
 * letter avatar stands in, showing the first character of config.name on the primary color.
 */
package app.banking.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ephone.banking.core.domain.models.BankConfig
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.valentinilk.shimmer.shimmer

@Composable
fun BankLogo(config: BankConfig, size: Float = 84f) {
    val logoUrl = config.theme.bankLogo
    val context = LocalContext.current
    // Every branch shares this modifier, so the shimmer, the image and the fallback all clip to
    // the same circle.
    val boxModifier = Modifier.size(size.dp).clip(CircleShape)
    // With no logo URL, no request is made and the letter avatar stays without shimmer.
    if (logoUrl != null) {
        val painter = rememberAsyncImagePainter(
            ImageRequest.Builder(context)
                .data(logoUrl)
                .transformations(CircleCropTransformation())
                .size(with(LocalDensity.current) { size.dp.roundToPx() })
                .build()
        )
        // Every state other than Loading, including Error, goes to the Image branch drawn over the
        // primary background.
        if (painter.state is AsyncImagePainter.State.Loading) {
            // While the logo loads, the bank's initial is shown with a shimmer.
            val initial = config.name[0].toString()
            // The text is half the box size, so the default 84f gives 42.sp.
            val initialTextSize = (size / 2).sp
            Box(modifier = boxModifier.shimmer().background(MaterialTheme.colors.primary), contentAlignment = Alignment.Center) {
                Text(
                    text = initial,
                    color = MaterialTheme.colors.onPrimary,
                    fontSize = initialTextSize
                )
            }
        } else {
            Box(modifier = boxModifier.background(MaterialTheme.colors.primary), contentAlignment = Alignment.Center) {
                Image(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier.size(size.dp),
                    contentScale = ContentScale.Crop
                )
            }
        }
    } else {
        val initial = config.name[0].toString()
        val initialTextSize = (size / 2).sp
        Box(modifier = boxModifier.background(MaterialTheme.colors.primary), contentAlignment = Alignment.Center) {
            Text(
                text = initial,
                color = MaterialTheme.colors.onPrimary,
                fontSize = initialTextSize
            )
        }
    }
}
