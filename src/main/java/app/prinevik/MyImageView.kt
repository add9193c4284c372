/*
 * Draws an ImageSource in Compose and picks a path by source type. Bitmaps and resources draw at
 * once, and URLs load through a Coil painter that shows a spinner while loading. Sized URIs are
 * decoded on the IO dispatcher by decodeSampledBitmap. That branch keeps the decoded bitmap in
 * remembered state and shows the source's fallback through a recursive call until decoding
 * succeeds. decodeSampledBitmap opens the URI twice, first to read the bounds and then to decode
 * at a power-of-two sample size.
 */
package app.prinevik

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import coil.size.Size
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.floor

/**
 * colorFilter tints only the URL and resource paths, and size only bounds the URL request, which
 * uses Size.ORIGINAL when size is null.
 */
@Composable
fun MyImageView(
    modifier: Modifier = Modifier,
    image: ImageSource,
    contentScale: ContentScale = ContentScale.Fit,
    contentDescription: String? = null,
    loadingColor: Color = MaterialTheme.colorScheme.primary,
    colorFilter: Color? = null,
    size: Size? = null
) {
    val scope = rememberCoroutineScope()
    // The same context feeds the Coil request builder and the content resolver used by
    // decodeSampledBitmap.
    val context = LocalContext.current

    when (image) {
        is ImageSource.BitmapSource -> {
            Image(
                bitmap = image.bitmap,
                contentDescription = contentDescription,
                modifier = modifier,
                contentScale = contentScale
            )
        }

        is ImageSource.SizedUriSource -> {
            // The state starts null when this branch enters composition, so the fallback shows
            // until decoding finishes.
            var bitmap by remember { mutableStateOf<ImageBitmap?>(null) }

            // The effect is keyed on the URI alone, so a new URI restarts decoding but a changed
            // size with the same URI does not.
            LaunchedEffect(image.uri) {
                launch {
                    // Assigning the state after the IO work triggers a recomposition that draws
                    // the bitmap.
                    bitmap = withContext(Dispatchers.IO) {
                        decodeSampledBitmap(
                            context,
                            image.uri,
                            image.size
                        )
                    }
                }
            }

            // If decoding yields null and there is no fallback, nothing is drawn.
            bitmap?.let { img ->
                androidx.compose.foundation.Image(
                    bitmap = img,
                    contentDescription = contentDescription,
                    modifier = modifier,
                    contentScale = contentScale
                )
            } ?:
            image.fallback?.let {
                // The fallback call passes no loadingColor, colorFilter or size, so those take
                // their defaults.
                MyImageView(
                    modifier = modifier,
                    image = it,
                    contentScale = contentScale,
                    contentDescription = contentDescription
                )
            }
        }

        is ImageSource.UrlSource -> {
            // SvgDecoder lets this request load SVG as well as raster images.
            val painter = rememberAsyncImagePainter(
                ImageRequest.Builder(context)
                    .data(image.url)
                    .decoderFactory(SvgDecoder.Factory(false))
                    .size(size ?: Size.ORIGINAL)
                    .build()
            )

            // While loading, a fixed 150 dp box with a fading-circle indicator replaces the image
            // and ignores the caller's modifier. Error and success states both reach the Image
            // branch.
            if (painter.state is AsyncImagePainter.State.Loading) {

                Box(
                    modifier = Modifier
                        .size(150.dp)
                        .fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    LoadingIndicator(
                        color = loadingColor,
                        style = IndicatorStyle.FadingCircle
                    )
                }

            } else {
                Image(
                    painter = painter,
                    contentDescription = contentDescription,
                    modifier = modifier,
                    contentScale = contentScale,
                    colorFilter = colorFilter?.let { ColorFilter.tint(it) }
                )
            }
        }

        is ImageSource.ResourceSource -> {
            Image(
                painter = painterResource(image.resId),
                contentDescription = contentDescription,
                modifier = modifier,
                contentScale = contentScale,
                colorFilter = colorFilter?.let { ColorFilter.tint(it) }
            )
        }

        else -> {}
    }
}

/**
 * Decodes the image at uri so its longer side stays at least about size. It returns null when the
 * bounds can't be read or anything throws.
 */
fun decodeSampledBitmap(
    context: Context,
    uri: Uri,
    size: Float?
): ImageBitmap? {
    return try {

        // First pass reads only the image bounds
        val input = context.contentResolver.openInputStream(uri)!!
        // inJustDecodeBounds makes decodeStream fill outWidth and outHeight without allocating
        // pixels.
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
            inPreferredConfig = Bitmap.Config.ARGB_8888
        }

        BitmapFactory.decodeStream(input, null, options)
        input.close()

        val w = options.outWidth
        val h = options.outHeight
        // BitmapFactory leaves -1 in the bounds when the stream can't be decoded.
        if (w == -1 || h == -1) return null

        // Scaling keys on the longer side, so a 3000x2000 image uses 3000.
        val original = if (h > w) h else w

        // A null size, or an image no larger than size, keeps the scale at 1, so the image is
        // never upscaled.
        val scale = if (size != null && original > size) {
            original / size
        }
        else 1f

        // The sample size is rounded down to a power of two
        val decodeOptions = BitmapFactory.Options().apply {
            // Take an image of 3000 with size 1000: the scale is 3, highestOneBit(3) is 2, and the
            // result is 1500x1000. A zero result falls back to 1.
            inSampleSize = Integer.highestOneBit(floor(scale).toInt()).takeIf { it != 0 } ?: 1
            inPreferredConfig = Bitmap.Config.ARGB_8888
        }

        // A new stream is needed because the bounds pass consumed and closed the first one.
        val input2 = context.contentResolver.openInputStream(uri)!!
        val bitmap = BitmapFactory.decodeStream(input2, null, decodeOptions)

        input2.close()

        // A null bitmap from decodeStream passes through as null.
        bitmap?.asImageBitmap()
    }
    catch (e: Exception) {
        // Any exception, including the one thrown by !! on a null stream, becomes null, which the
        // caller treats as having no image.
        null
    }
}
