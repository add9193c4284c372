/*
 * Draws a wallet's logo as a circle whose diameter comes from sizeDp. When the theme gives a logo
 * URL, a Coil painter loads it with an SVG decoder at the circle's pixel size. The painter's state
 * then picks what is shown: initials over the primary colour with a loading placeholder while
 * loading, the image over the theme background once loaded, and plain initials over the primary
 * colour otherwise.
 */
package app.wallet.ui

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
import app.ephone.wallet.core.domain.models.WalletConfig
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import placeholder.loadingPlaceholder

/**
 * Wallet logo composable.
 * Displays custom logo if available, otherwise shows wallet initials on a colored background.
 * While the logo is loading, the initials are shown with a loading effect.
 */
@Composable
fun WalletLogo(
    config: WalletConfig,
    sizeDp: Float = 84f
) {
    val theme = config.theme
    val logoUrl = theme.walletLogo
    // Takes the first letters of up to two space-separated words, so "My Bank Wallet" gives "MB";
    // empty pieces from repeated spaces are dropped, and a name with no letters at all, such as an
    // empty one, gives "-".
    val initials = config.name
        .split(" ")
        .mapNotNull { it.firstOrNull() }
        .ifEmpty { listOf('-') }
        .take(2)
        .joinToString("")
    val bgColor = parseHexColor(theme.primaryColor)

    val size = (sizeDp.dp)
    // The initials' size is the diameter divided by 2.2, so the default of 84 gives about 38.2 sp.
    val textSize = (sizeDp / 2.2).sp
    val context = LocalContext.current
    val circleModifier = Modifier
        .size(size)
        .clip(CircleShape)
    // A painter is created only when a URL exists. The request size is the diameter in pixels, so
    // 84 dp at density 2 gives 168 px.
    val logo = if ( logoUrl == null ) null else rememberAsyncImagePainter(
        ImageRequest.Builder(context)
            .data(logoUrl)
            .decoderFactory(SvgDecoder.Factory())
            .size(with(LocalDensity.current) { sizeDp.dp.roundToPx() })
            .build()
    )
    // With no URL, logo?.state is null and falls to the else branch, as do states other than
    // Loading and Success.
    when( logo?.state ) {
        is AsyncImagePainter.State.Loading -> {
            // Initials with a loading effect while the logo loads
            Box(
                modifier = circleModifier
                    .loadingPlaceholder()
                    .background(bgColor),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = initials,
                    color = MaterialTheme.colors.onSurface,
                    fontSize = textSize
                )
            }
        }
        is AsyncImagePainter.State.Success -> {
            // Show custom logo
            Box(
                modifier = circleModifier
                    .background(MaterialTheme.colors.background),
                contentAlignment = Alignment.Center
            ) {
                // The !! cannot throw here, because the Success branch is reached only when logo
                // is non-null; Crop fills the circle and the clip trims the overflow.
                Image(
                    painter = logo!!,
                    contentDescription = null, // decorative
                    modifier = Modifier
                        .size(sizeDp.dp),
                    contentScale = ContentScale.Crop
                )
            }
        }
        else -> {
            // Fallback: Colored circle with initials
            Box(
                modifier = circleModifier
                    .background(bgColor),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = initials,
                    color = MaterialTheme.colors.onSurface,
                    fontSize = textSize
                )
            }
        }
    }
}
