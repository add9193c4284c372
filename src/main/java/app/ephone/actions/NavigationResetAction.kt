/*
 * A no-argument callback that pops NavigationStore's current entry when invoked.
 */
package app.ephone.actions

import app.ephone.navigation.state.NavigationStore

object NavigationResetAction : () -> Unit {
    override fun invoke() {
        NavigationStore.popCurrent()
    }
}
