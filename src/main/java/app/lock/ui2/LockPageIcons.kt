package app.lock.ui2

import androidx.compose.foundation.layout.size
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Archive
import androidx.compose.material.icons.filled.Block
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.NotificationsOff
import androidx.compose.material.icons.filled.PushPin
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.unit.dp
import app.ui.compose.LocalThemeColors

/**
 * Five thread status icons (pinned, blocked, locked, muted, archived), in the order the row's date
 * status lists its flags. Each is 16dp and tinted with the theme's icon color.
 */
object LockPageIcons {
    // Only the pin is tilted 45 degrees, as in the selection menu; it is drawn at full alpha.
    val rotatedIcon: @Composable () -> Unit = {
        Icon(Icons.Filled.PushPin, "", Modifier.size(16.dp).rotate(45f), LocalThemeColors.current.iconTint())
    }

    // The other four icons share one layout and differ only by vector, each dimmed by the medium
    // content alpha, so keep all four in step when changing size or tint.
    val firstIcon: @Composable () -> Unit = {
        Icon(Icons.Filled.Block, "", Modifier.size(16.dp).alpha(ContentAlpha.medium), LocalThemeColors.current.iconTint())
    }

    val secondIcon: @Composable () -> Unit = {
        Icon(Icons.Filled.Lock, "", Modifier.size(16.dp).alpha(ContentAlpha.medium), LocalThemeColors.current.iconTint())
    }

    val thirdIcon: @Composable () -> Unit = {
        Icon(Icons.Filled.NotificationsOff, "", Modifier.size(16.dp).alpha(ContentAlpha.medium), LocalThemeColors.current.iconTint())
    }

    val fourthIcon: @Composable () -> Unit = {
        Icon(Icons.Filled.Archive, "", Modifier.size(16.dp).alpha(ContentAlpha.medium), LocalThemeColors.current.iconTint())
    }
}
