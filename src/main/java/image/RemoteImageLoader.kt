package image

import android.graphics.Bitmap
import androidx.core.graphics.drawable.toBitmap
import app.startup.AppStoreContext
import coil.Coil
import coil.request.ImageRequest
import coil.request.SuccessResult

/**
 * Loads an image URL into a [Bitmap] through the app's Coil loader (the one RetrofitFactory
 * installs); a failed load gives null.
 */
object RemoteImageLoader {
    suspend fun loadBitmap(url: String): Bitmap? {
        val context = AppStoreContext.context
        val request = ImageRequest.Builder(context).data(url).allowHardware(false).build()
        // A notification needs a software bitmap, so hardware bitmaps are turned off.
        val result = Coil.imageLoader(context).execute(request)
        return (result as? SuccessResult)?.drawable?.toBitmap()
    }
}
