package app.prinevik

import android.net.Uri

sealed class ImageSource {
    class Idle : ImageSource()
    class Empty : ImageSource()

    /**
     * size may be null, and fallback can hold another nested source.
     */
    class SizedUriSource(
        val uri: Uri,
        val size: Float? = null,
        val fallback: ImageSource? = null
    ) : ImageSource()

    class UrlSource(val url: String) : ImageSource()

    // An image already decoded, and a drawable resource (MyImageView draws both).
    class BitmapSource(val bitmap: androidx.compose.ui.graphics.ImageBitmap) : ImageSource()

    class ResourceSource(val resId: Int) : ImageSource()

}
