/*
 * Callable singleton that pops the current entry off NavigationStore.
 */
package dalnovan.ui

import app.ephone.navigation.state.NavigationStore

internal object NavigateBackAction : () -> Unit {
    override fun invoke() {
        NavigationStore.popCurrent()
    }
}
