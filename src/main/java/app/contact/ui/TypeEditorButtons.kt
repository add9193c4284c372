/*
 * Localized button labels for the custom type editor. These are cancel and done, as opposed to the
 * cancel and create labels in DialogButtons.
 */
package app.contact.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.ui.LocalLocalizer

object TypeEditorButtons {
    /**
     * Uses the same "app.cancel" key as DialogButtons.cancelButton.
     */
    val cancelButton: @Composable RowScope.() -> Unit = {
        Text(LocalLocalizer.current.key("app.cancel", emptyList()))
    }
    val doneButton: @Composable RowScope.() -> Unit = {
        Text(LocalLocalizer.current.key("app.done", emptyList()))
    }

}
