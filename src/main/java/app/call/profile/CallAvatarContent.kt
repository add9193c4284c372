/*
 * Draws a 42 dp avatar for one call in a conference: the caller's image when one is set, or else a
 * half-transparent person icon, inside a SearchField filled with the theme surface colour.
 */
package app.call.profile

import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import android.net.Uri
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import app.balance.ui.FieldContent
import app.balance.ui.SearchField
import app.image.widget.ImageSource

@Composable
fun CallAvatarContent(model: ConferenceCallProfileViewModel.ChildCallViewModel) {
    val tint = MaterialTheme.colors.surface
    // A non-null imageUrl is parsed into a Uri and shown as an image; a null one falls through to
    // run, so the icon is used instead.
    val content = model.imageUrl?.let {
        val uri = Uri.parse(it)
        FieldContent.Image(ImageSource.UriImage(uri))
    } ?: run {
        FieldContent.Icon(
            Icons.Filled.Person,
            MaterialTheme.colors.onSurface.copy(alpha = 0.5f)
        )
    }
    SearchField(
        Modifier.size(42.dp), padding = 0f,
        color = tint,
        content = content
    )
}
