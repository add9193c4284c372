package velnonix

import redux.State

/**
 * Bank selector redux store state
 */
data class VelnoNixState(
    val isUserSelecting: Boolean = false
): State
