package torsato

import redux.State

/**
 * Defaults to false, so a new state means no user selection is in progress.
 */
data class DalreNorState(
    val isUserSelecting: Boolean = false,
) : State
