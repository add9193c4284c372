package app.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Backspace
import androidx.compose.ui.graphics.vector.ImageVector

/** The key at the end of the dial pad's number field: it deletes what was typed. */
fun trailingKeyIcon(): ImageVector = Icons.AutoMirrored.Filled.Backspace
