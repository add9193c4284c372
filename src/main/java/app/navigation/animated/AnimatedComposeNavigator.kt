/*
 * Navigator whose navigate pushes each requested back-stack entry onto its state in order and
 * whose popBackStack pops up to the given entry. Each push sets c to false and each pop sets it to
 * true, so c reflects the latest kind of change. Its destinations carry a composable lambda run
 * inside an AnimatedVisibilityScope, and new ones start with the empty default from
 * AnimatedContentHolder.
 */
package app.navigation.animated

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator

@Navigator.Name("animatedComposable")
class AnimatedComposeNavigator : Navigator<AnimatedComposeNavigator.Destination>() {
    /**
     * Compose state, so readers recompose when it flips; it starts false.
     */
    val c = mutableStateOf(false)
    override fun createDestination(): Destination =
        Destination(this, AnimatedContentHolder.defaultContent)


    override fun navigate(
        entries: List<NavBackStackEntry>,
        navOptions: NavOptions?,
        navigatorExtras: Extras?
    ) {

        entries.forEach { backStackEntry ->
            state.push(backStackEntry)
        }
        c.value = false
    }

    override fun popBackStack(popUpTo: NavBackStackEntry, savedState: Boolean) {
        state.pop(popUpTo, savedState)
        c.value = true
    }

    class Destination(
        navigator: AnimatedComposeNavigator,
        val content:

        @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit
    ) :
        NavDestination(navigator)
}
