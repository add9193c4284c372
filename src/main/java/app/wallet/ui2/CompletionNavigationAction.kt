/*
 * A reusable no-argument callback that pops the current navigation entry.
 */
package app.wallet.ui2

import app.ephone.navigation.state.NavigationStore

internal object CompletionNavigationAction : () -> Unit {
    override fun invoke() {
        NavigationStore.popCurrent()
    }
}
