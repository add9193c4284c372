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

}
