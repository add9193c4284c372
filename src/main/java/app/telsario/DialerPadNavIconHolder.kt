package app.telsario

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Dialpad
import androidx.compose.material.icons.filled.Search
import app.ui.localizeComposable

/**
 * Back and search descriptions are resolved through localizeComposable when composed, so they
 * follow the current locale. The title's description is a fixed literal string.
 */
internal object DialerPadNavIconHolder {

    internal val backIcon: @Composable () -> Unit =
        BackIconContent.instance

    internal val searchIcon: @Composable () -> Unit =
        SearchIconContent.instance

    internal val dialerPadTitle: @Composable () -> Unit =
        DialerPadTitleContent.instance

    private object BackIconContent {
        val instance: @Composable () -> Unit = {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = localizeComposable("app.back", null),
            )
        }
    }

    private object SearchIconContent {
        val instance: @Composable () -> Unit = {
            Icon(
                imageVector = Icons.Filled.Search,
                contentDescription = localizeComposable("app.search", null),
            )
        }
    }

    /**
     * The title is an icon, not text, with an unlocalized description.
     */
    private object DialerPadTitleContent {
        val instance: @Composable () -> Unit = {
            Icon(
                imageVector = Icons.Filled.Dialpad,
                contentDescription = "Dialer Pad",
            )
        }
    }
}
