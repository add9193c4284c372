package app.dialer

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Forward
import androidx.compose.material.icons.filled.Translate
import androidx.compose.runtime.Composable

/** The icons of the message selection header's buttons: cancel, forward, copy, translate and delete. */
object SearchIcons {
    val leadingIcon: @Composable () -> Unit = { Icon(Icons.Filled.Close, contentDescription = null) }
    val forwardIcon: @Composable () -> Unit = { Icon(Icons.Filled.Forward, contentDescription = null) }
    val spacerIcon: @Composable () -> Unit = { Icon(Icons.Filled.ContentCopy, contentDescription = null) }
    val translateIcon: @Composable () -> Unit = { Icon(Icons.Filled.Translate, contentDescription = null) }
    val tailIcon: @Composable () -> Unit = { Icon(Icons.Filled.Delete, contentDescription = null) }
}
