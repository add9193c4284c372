/*
 * Pops the current entry off the global navigation store each time it is invoked.
 */
package zenlalor

import app.ephone.navigation.state.NavigationStore

object NavigationStateReset {
    operator fun invoke() {
        NavigationStore.popCurrent()
    }
}
