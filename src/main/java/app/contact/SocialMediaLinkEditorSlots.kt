package app.contact

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Remove
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.LocalLocalizer

/**
 * The social media link row's slots, built once like AccountEditorSlots: the URL field's
 * placeholder (the section's "links" label) and the red remove icon.
 */
internal object SocialMediaLinkEditorSlots {
    val urlPlaceholder: @Composable () -> Unit = {
        Text(LocalLocalizer.current.translate("app.contact.links", emptyMap()))
    }

    val removeButtonContent: @Composable () -> Unit = {
        Icon(Icons.Filled.Remove, "Remove", tint = Color.Red)
    }
}
