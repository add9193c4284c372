package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.outlined.Backspace
import androidx.compose.material.icons.filled.Close
import androidx.compose.ui.graphics.vector.ImageVector

/** The back arrow of the send-money pages' top bar (mirrored in right-to-left layouts). */
fun backArrowIcon(): ImageVector = Icons.AutoMirrored.Filled.ArrowBack

/** The delete key of the amount keypad. */
val BackspaceIcon: ImageVector get() = Icons.AutoMirrored.Outlined.Backspace

/** The close (X) icon of the empty and preview states. */
fun closeIcon(): ImageVector = Icons.Filled.Close
