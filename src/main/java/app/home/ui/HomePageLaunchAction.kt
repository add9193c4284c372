/*
 * Lets a plain, non-suspending callback toggle the home drawer by launching HomePageOpenEffect in
 * the given coroutine scope.
 */
package app.home.ui

import androidx.compose.material.DrawerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HomePageLaunchAction(private val homeState: DrawerState, private val scope: CoroutineScope) {
    operator fun invoke() {
        scope.launch { HomePageOpenEffect(homeState)() }
    }
}
