package app.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ErrorOutline
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.Pending
import androidx.compose.ui.graphics.vector.ImageVector

/** The status icons that the bank pages draw: a failure, a step still pending, a notice. */
fun errorIcon(): ImageVector = Icons.Outlined.ErrorOutline

fun pendingIcon(): ImageVector = Icons.Outlined.Pending

fun infoIcon(): ImageVector = Icons.Outlined.Info
