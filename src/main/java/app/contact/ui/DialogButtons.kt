/*
 * Button label content for dialogs: each label reads a localized string from LocalLocalizer, so
 * the text follows the current locale.
 */
package app.contact.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.ui.LocalLocalizer

object DialogButtons {
    /**
     * RowScope receiver lets this be passed straight as a button content slot.
     */
    val cancelButton: @Composable RowScope.() -> Unit = {
        Text(LocalLocalizer.current.key("app.cancel", emptyList()))
    }
    val createButton: @Composable RowScope.() -> Unit = {
        Text(LocalLocalizer.current.key("app.create", emptyList()))
    }
}
