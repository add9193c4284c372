package eltador

import optional.Empty
import optional.Optional
import redux.State

/**
 * Starts with nothing selected, selection mode off, and no delete state.
 */
data class CallLogPageState(
    val selectedCallLogIds: Set<String> = setOf(),
    val isInSelectionMode: Boolean = false,
    val deleteSelectedState: Optional<DeleteSelectedState> = Empty
) : State {
    /** The ids picked in selection mode (the reducer and the delete effect read them by this name). */
    fun getSelectedCallLogsIds(): Set<String> = selectedCallLogIds
}
