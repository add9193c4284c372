/*
 * Holds prebuilt composable lambdas used as slot content in an account editor: a red remove icon
 * and a localized username label. Each is built once inside a nested object and exposed through a
 * top-level property.
 */
package app.contact

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.ui.LocalLocalizer
import androidx.compose.ui.graphics.Color

internal object AccountEditorSlots {
    val usernameContent = UsernameFieldContent.instance

    val removeButtonContent = RemoveButtonContent.instance

    internal object RemoveButtonContent {
        val instance: @Composable () -> Unit = {
            Icon(Icons.Filled.Remove, "Remove", tint = Color.Red)
        }
    }

    internal object UsernameFieldContent {
        val instance: @Composable () -> Unit = {
            Text(LocalLocalizer.current.translate("app.contact.username", emptyMap()))
        }
    }
}
