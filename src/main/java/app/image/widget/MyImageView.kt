/*
 * Renders an ImageSource in Compose by choosing a painter for each variant: URLs load through
 * Coil, resource ids through painterResource, and ready bitmaps draw directly. Content URIs are
 * decoded off the main thread by loadBitmap. It reads the image bounds first, then decodes again
 * with a power-of-two sample size derived from maxSize. Until that decode yields a bitmap, or if
 * it fails, the URI's fallback source is drawn by a recursive call.
 */
package app.image.widget

import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import app.startup.AppStoreContext
import coil.compose.rememberAsyncImagePainter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.compose.foundation.Image
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

@Composable
fun MyImageView(modifier: Modifier = Modifier,
                image: ImageSource,
                contentScale: ContentScale = ContentScale.Fit,
                contentDescription: String? = null) {
    val scope = rememberCoroutineScope()
    when(image) {
        is ImageSource.UrlImage -> {
            Image(rememberAsyncImagePainter(image.url), null, modifier = modifier, contentScale = contentScale)
        }
        is ImageSource.PainterImage -> {
            Image(painterResource(image.resId), contentDescription, modifier = modifier, contentScale = contentScale)
        }
        is ImageSource.EmptyImage -> {
            Image(image.bitmap, contentDescription, modifier, contentScale = contentScale)
        }
        is ImageSource.UriImage -> {
            // Holds the decoded bitmap across recompositions; null means it is not loaded yet or
            // decoding failed.
            val state = remember { mutableStateOf<ImageBitmap?>(null) }
            // Reruns the load whenever the URI changes, decoding on the IO dispatcher so the UI
            // thread is not blocked.
            LaunchedEffect(image.uri) {
                state.value = withContext(Dispatchers.IO) {
                    loadBitmap(image.uri, image.maxSize)?.let { it.asImageBitmap() }
                }
            }
            state.value?.let { bitmap ->
                Image(bitmap, contentDescription, modifier, contentScale = contentScale)
            } ?: run {
                // With no fallback nothing is drawn; a fallback that is itself a UriImage recurses
                // again.
                image.fallback?.let { MyImageView(modifier = modifier, image = it, contentScale = contentScale, contentDescription = contentDescription) }
            }
        }
    }
}

fun loadBitmap(uri: Uri, maxSize: Float?): android.graphics.Bitmap? {
    try {
        // A null stream throws here and is caught below, so the function returns null.
        val ins: InputStream = AppStoreContext.context.contentResolver.openInputStream(uri)!!
        var opts = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
            inPreferredConfig = android.graphics.Bitmap.Config.ARGB_8888
        }
        // Bounds-only pass: it fills outWidth and outHeight without allocating pixels. The stream
        // is spent afterward, so a second one is opened for the real decode.
        BitmapFactory.decodeStream(ins, null, opts)
        ins.close()

        // BitmapFactory reports -1 dimensions when the data cannot be decoded.
        if (opts.outWidth == -1 || opts.outHeight == -1)
            return null


        // get max dimension
        val dim = Math.max(opts.outWidth, opts.outHeight)

        val scaleRatio =
            if (maxSize != null && dim > maxSize) {
                dim / maxSize
            } else {
                1f
            }

        // decode again with a power-of-two sample size that brings the image down to maxSize
        opts = BitmapFactory.Options().apply {
            // Rounds the ratio down to a power of two. For example, 4000 px with maxSize 1000
            // gives ratio 4 and sample size 4. A 3000 px image gives ratio 3 and sample size 2, so
            // it decodes at 1500 px.
            inSampleSize = Integer.highestOneBit(Math.floor(scaleRatio.toDouble()).toInt())
            if (inSampleSize == 0) {
                inSampleSize = 1
            }
            inPreferredConfig = android.graphics.Bitmap.Config.ARGB_8888
        }
        val ins1: InputStream = AppStoreContext.context.contentResolver.openInputStream(uri)!!
        val bmp = BitmapFactory.decodeStream(ins1, null, opts)
        ins1.close()

        return bmp
    } catch (e: Exception) {
        return null
    }
}
