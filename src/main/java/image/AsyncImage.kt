package image

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import app.prinevik.ImageSource

/**
 * Loads an [ImageSource] (a URL or a content URI) with Coil in the background and shows it once
 * loaded; a source with nothing to load (Idle, Empty) shows nothing.
 */
@Composable
fun AsyncImage(
    model: ImageSource,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
) {
    val data: Any = when (model) {
        is ImageSource.UrlSource -> model.url
        is ImageSource.SizedUriSource -> model.uri
        else -> return
    }
    coil.compose.AsyncImage(model = data, contentDescription = null, modifier = modifier, contentScale = contentScale)
}
