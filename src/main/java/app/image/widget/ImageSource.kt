/*
 * Lists image origins: a URL, a content URI with optional size cap and fallback source, a resource
 * id, or a ready bitmap.
 */
package app.image.widget

import android.net.Uri
import androidx.compose.ui.graphics.ImageBitmap

sealed class ImageSource {
    class UrlImage(val url: String) : ImageSource()

    class UriImage(val uri: Uri, val maxSize: Float? = null, val fallback: ImageSource? = null) : ImageSource()

    class PainterImage(val resId: Int) : ImageSource()

    class EmptyImage(val bitmap: ImageBitmap) : ImageSource()
}
