/*
 * Back action that pops the current screen from NavigationStore, usable directly wherever a () ->
 * Unit click handler is expected.
 */
package app.contacts.emergency

import app.ephone.navigation.state.NavigationStore

object NavigateBackAction : () -> Unit {
    override fun invoke() {
        NavigationStore.popCurrent()
    }
}
