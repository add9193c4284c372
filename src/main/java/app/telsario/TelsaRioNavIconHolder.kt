package app.telsario

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import app.icons2.a3_2
import app.icons2.f_2
import app.icons2.m0_2
import app.ui.localizeComposable

/**
 * Back and search descriptions are resolved through localizeComposable when composed, so they
 * follow the current locale. The title's description is a fixed literal string.
 */
internal object TelsaRioNavIconHolder {

    internal val backIcon: @Composable () -> Unit =
        BackIconContent.instance

    internal val searchIcon: @Composable () -> Unit =
        SearchIconContent.instance

    internal val telsaRioTitle: @Composable () -> Unit =
        TelsaRioTitleContent.instance

    private object BackIconContent {
        val instance: @Composable () -> Unit = {
            Icon(
                imageVector = f_2.a(),
                contentDescription = localizeComposable("app.back", null),
            )
        }
    }

    private object SearchIconContent {
        val instance: @Composable () -> Unit = {
            Icon(
                imageVector = a3_2.a(),
                contentDescription = localizeComposable("app.search", null),
            )
        }
    }

    /**
     * The title is an icon, not text, with an unlocalized description.
     */
    private object TelsaRioTitleContent {
        val instance: @Composable () -> Unit = {
            Icon(
                imageVector = m0_2.a(),
                contentDescription = "Dialer Pad",
            )
        }
    }
}
