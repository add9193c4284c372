/*
 * Groups the composable lambdas passed into menus, the bottom app bar and the swipe-to-refresh
 * area: icons, a localized unlink label, a refresh indicator and an empty bar body.
 */
package app.banking.home

import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import app.ui.localizeComposable
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState

internal object MenuAndSheetComposables {
    val balanceLabelLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = null,
            tint  = MaterialTheme.colors.onBackground,
        )
    }

    /**
     * Takes the swipe state and a Dp. The Dp becomes the indicator's refresh trigger distance, and
     * the indicator is drawn in the theme's primary colour.
     */
    val accountDrawerLambda: @Composable (SwipeRefreshState, Dp) -> Unit = { state, padding ->
        SwipeRefreshIndicator(
            state = state,
            refreshTriggerDistance = padding,
            contentColor = MaterialTheme.colors.primary,
        )
    }

    val unlinkMenuItemLambda: @Composable RowScope.() -> Unit = {
        Text(
            localizeComposable("app.banking.unlink"),
        )
    }

    /**
     * Empty body, so a bottom app bar given this lambda draws only its background and cutout.
     */
    val bottomAppBarLambda: @Composable RowScope.() -> Unit = {
    }

    val sendToOthersLabelLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.Send,
            contentDescription = "Send to others"
        )
    }
}
