package eltador

import optionalstate.Empty
import optionalstate.Optional
import redux.State

/**
 * Starts with nothing selected, selection mode off, and no delete state.
 */
data class CallLogPageState(
    val selectedCallLogIds: Set<String> = setOf(),
    val isInSelectionMode: Boolean = false,
    val deleteSelectedState: Optional<DeleteSelectedState> = Empty
) : State
