package velnonix

import redux.State

/**
 * Bank selector redux store state
 */
data class BankSelectorState(
    val isUserSelecting: Boolean = false
): State
