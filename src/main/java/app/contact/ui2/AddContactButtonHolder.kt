/*
 * Provides a reusable row-scoped composable lambda that shows the localized add-contact label as
 * text.
 */
package app.contact.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.ui.LocalLocalizer
import androidx.compose.material.Text

internal object AddContactButtonHolder {
    val addButton: @Composable RowScope.() -> Unit = {
        Text(LocalLocalizer.current.translate("app.contact.add", emptyMap()))
    }
}
