package app.image.widget

import android.net.Uri
import f2.e0_2

sealed class ImageSource {
    class UrlImage(val url: String) : ImageSource()

    /**
     * fallback is drawn while the uri loads or when its decode fails.
     */
    class UriImage(val uri: Uri, val maxSize: Float? = null, val fallback: ImageSource? = null) : ImageSource()

    class PainterImage(val resId: Int) : ImageSource()

    class EmptyImage(val bitmap: e0_2) : ImageSource()
}
