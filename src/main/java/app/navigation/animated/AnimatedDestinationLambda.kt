/*
 * Pairs a back-stack entry with an animation scope so that invoking it runs that entry's
 * destination content; the cast fails for destinations not made by AnimatedComposeNavigator.
 */
package app.navigation.animated

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

class AnimatedDestinationLambda(val backStackEntry: NavBackStackEntry,
                                val animatedVisibilityScope: AnimatedVisibilityScope
) {
    @Composable
    operator fun invoke() {

        val destination =
            backStackEntry.destination as AnimatedComposeNavigator.Destination

        destination.content(animatedVisibilityScope, backStackEntry)
    }

}
