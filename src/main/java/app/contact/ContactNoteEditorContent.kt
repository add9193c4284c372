/*
 * Defines two reusable composable lambdas for a note editor. One is a localized note label looked
 * up by key with no arguments, and the other is a white remove icon.
 */
package app.contact

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import localization.LocalLocalizer

val noteLabelContent: @Composable () -> Unit = {
    Text(LocalLocalizer.current.translate("app.contact.note", emptyMap()))
}

val removeNoteButtonContent: @Composable () -> Unit = {
    Icon(Icons.Default.Clear, "Remove", tint = Color.White)
}
