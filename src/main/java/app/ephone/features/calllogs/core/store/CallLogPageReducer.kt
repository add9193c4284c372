/*
 * Computes the call log page's next state for each event. Selection events add or remove ids and
 * keep isInSelectionMode in step, though DeselectedALl empties the set and leaves the mode as it
 * was. deleteSelectedState goes from Idle to loaded with isDeleting false on Initiated, then to
 * isDeleting true on Confirmed, and back to Idle on Cancelled or Failed. Succeeded rebuilds the
 * state with an empty selection. CallLogDeleteEffect then acts on the state this reducer produced
 * for Confirmed or DeleteAction.
 */
package app.ephone.features.calllogs.core.store

import eltador.CallLogPageState
import eltador.DeleteSelectedState
import loadstate.Idle
import loadstate.asLoaded
import redux.Reducer

object CallLogPageReducer : Reducer<CallLogPageState, CallLogPageEvents> {
    override fun reduce(state: CallLogPageState, event: CallLogPageEvents): CallLogPageState {
        // The when has no else branch, so it must stay exhaustive over the sealed events, and a
        // new event subclass will not compile until it gets a branch here.
        return when (event) {
            is CallLogPageEvents.SelectionEvents.Selected -> state.copy(
                isInSelectionMode = true,
                selectedCallLogIds = state.getSelectedCallLogsIds() + event.id
            )

            is CallLogPageEvents.SelectionEvents.SelectedMany -> state.copy(
                isInSelectionMode = true,
                selectedCallLogIds = state.getSelectedCallLogsIds() + event.ids,
            )

            is CallLogPageEvents.SelectionEvents.Deselected -> state.copy(
                selectedCallLogIds = state.getSelectedCallLogsIds() - event.id,
            ).let {
                // Selection mode follows what remains. For example, deselecting a from {a} leaves
                // {}, which turns selection mode off.
                it.copy(isInSelectionMode = it.getSelectedCallLogsIds().isNotEmpty())
            }

            is CallLogPageEvents.SelectionEvents.SelectionToggled -> state.copy(
                isInSelectionMode = true,
                selectedCallLogIds = state.getSelectedCallLogsIds().let {
                    // For example, with {a, b} selected, toggling b gives {a} and toggling c gives
                    // {a, b, c}. The let below then overrides the true set above and leaves
                    // selection mode when the set becomes empty.
                    if (it.contains(event.id)) it - event.id else it + event.id
                })
                .let { it.copy(isInSelectionMode = it.getSelectedCallLogsIds().isNotEmpty()) }

            is CallLogPageEvents.SelectionEvents.DeselectedALl -> state.copy(
                selectedCallLogIds = emptySet()
            )

            is CallLogPageEvents.SelectionEvents.CancelledSelectionMode -> state.copy(
                selectedCallLogIds = emptySet(),
                isInSelectionMode = false
            )

            is CallLogPageEvents.DeleteEvents.Initiated -> state.copy(
                deleteSelectedState = DeleteSelectedState(
                    isDeleting = false,
                ).asLoaded()
            )

            is CallLogPageEvents.DeleteEvents.Cancelled -> state.copy(
                deleteSelectedState = Idle,
            )

            is CallLogPageEvents.DeleteEvents.Confirmed -> state.copy(
                deleteSelectedState = DeleteSelectedState(
                    isDeleting = true
                ).asLoaded()
            )

            is CallLogPageEvents.DeleteEvents.Failed -> state.copy(
                deleteSelectedState = Idle,
            )

            // The one call goes without the selection's dialog; the effect deletes it.
            is CallLogPageEvents.DeleteAction -> state

            is CallLogPageEvents.DeleteEvents.Succeeded -> CallLogPageState(
                selectedCallLogIds = emptySet(),
                isInSelectionMode = false,
                deleteSelectedState = Idle,
            )
        }
    }
}
