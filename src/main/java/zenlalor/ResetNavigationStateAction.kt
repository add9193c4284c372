/*
 * Callback that pops the current navigation entry through the navigation store's launcher, so it
 * can be used wherever a () -> Unit is expected.
 */
package zenlalor

import app.ephone.navigation.state.NavigationStore

class ResetNavigationStateAction : () -> Unit {

    override operator fun invoke() {
        NavigationStore.NavigationStoreLauncher.popCurrent()
    }

    companion object {
        val instance = ResetNavigationStateAction()
    }
}
