/*
 * Redux state with a single flag, isUserSelecting, which starts false.
 */
package torsato

import redux.State

data class WalletSelectorState(
    val isUserSelecting: Boolean = false,
) : State
