package app.account.ui2

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * A composable lambda that displays a search icon.
 *
 * The filled "Search" icon is tinted with black at 20% alpha.
 */
@get:Composable
internal val SearchIconContainer: @Composable () -> Unit
    get() = searchIconContent

/**
 * A null content description leaves this icon unannounced by screen readers, and the fixed black
 * tint ignores the theme's colors.
 */
private val searchIconContent: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.Search,
        contentDescription = null,
        tint = Color.Black.copy(alpha = 0.2f)
    )
}
