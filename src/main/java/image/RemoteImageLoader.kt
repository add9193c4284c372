package image

import android.graphics.Bitmap
import androidx.core.graphics.drawable.toBitmap
import app.startup.AppStoreContext
import coil.Coil
import coil.request.ImageRequest
import coil.request.SuccessResult

/**
 * Loads a remote image as a [Bitmap] with the app's Coil image loader, for views that take a bitmap (a push
 * notification's picture). A failed load gives null.
 */
object RemoteImageLoader {
    suspend fun loadBitmap(url: String): Bitmap? {
        val context = AppStoreContext.context
        // Software bitmaps only: a notification can't draw a hardware one.
        val request = ImageRequest.Builder(context).data(url).allowHardware(false).build()
        val result = Coil.imageLoader(context).execute(request)
        return (result as? SuccessResult)?.drawable?.toBitmap()
    }
}
