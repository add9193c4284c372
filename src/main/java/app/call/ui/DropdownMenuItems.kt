/*
 * Supplies RowScope label lambdas for dropdown menu items. Each text is translated by key through
 * LocalLocalizer with no arguments.
 */
package app.call.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.ui.LocalLocalizer

val addCallMenuItem: @Composable RowScope.() -> Unit = {
    Text(LocalLocalizer.current.translate("app.call.add_call", emptyMap()))
}

val sendMessageMenuItem: @Composable RowScope.() -> Unit = {
    Text(LocalLocalizer.current.translate("app.call.send_message", emptyMap()))
}
