package app.prinevik

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap

/**
 * Reads the image behind a content uri (a contact photo) and scales it to a size x size square,
 * e.g. 80f gives 80x80. Any failure, including a null stream, yields null so the caller falls back.
 */
fun loadRoundedBitmapFromContentProvider(
    context: Context,
    uri: Uri,
    size: Float
): ImageBitmap? {
    return try {
        val decoded = context.contentResolver.openInputStream(uri)!!.use {
            BitmapFactory.decodeStream(it)
        } ?: return null
        val px = Math.round(size)
        Bitmap.createScaledBitmap(decoded, px, px, true).asImageBitmap()
    } catch (e: Exception) {
        null
    }
}
