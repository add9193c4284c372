/*
 * Defines two reusable composable lambdas for a name editor. One is a localized nickname label
 * looked up by key with no arguments, and the other is a white clear icon.
 */
package app.contact

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import localization.LocalLocalizer

val nickNameLabelContent: @Composable () -> Unit = {
    Text(LocalLocalizer.current.translate("app.contact.nick.name", emptyMap()))
}

val clearButtonContent: @Composable () -> Unit = {
    Icon(Icons.Default.Clear, "Clear", tint = Color.White)
}
