/*
 * Holds the empty composable used as content for destinations created by AnimatedComposeNavigator.
 */
package app.navigation.animated

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

object AnimatedContentHolder {
    val defaultContent: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit =
        { }
}
