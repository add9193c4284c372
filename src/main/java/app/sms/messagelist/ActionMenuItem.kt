package app.sms.messagelist

import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable

/**
 * One entry of a message's action menu: the icon, when given, then the name; a tap runs onClick.
 */
@Composable
fun ActionMenuItem(icon: (@Composable () -> Unit)?, name: String, onClick: () -> Unit) {
    TextButton(onClick = onClick) { ButtonContent(icon, name)(this) }
}
