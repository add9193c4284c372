/*
 * Holds two shared composable labels for the contact editor: a localized email label read through
 * LocalLocalizer, and a red remove icon, each created once.
 */
package app.contact

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Remove
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.LocalLocalizer

object ContactEditorSingletons {
    val emailLabel: @Composable () -> Unit = {
        Text(LocalLocalizer.current.localize("app.contact.email", emptyMap()))
    }
    val removeLabel: @Composable () -> Unit = {
        Icon(Icons.Filled.Remove, "Remove", tint = Color.Red)
    }
}
