/*
 * Maps each page event onto a copy of ContactPageState, which tracks the selected ids, an
 * isLoading flag and the delete state. Nothing here has side effects, and the deletion itself is
 * done by DeleteSelectedEffect.
 */
package app.ephone.contacts.core.store.list

import contactpage.ContactPageState
import contactpage.DeleteState
import optional.Empty
import optional.Loaded
import redux.Reducer

object ContactPageReducer : Reducer<ContactPageState, ContactPageEvents> {

    override fun reduce(state: ContactPageState, event: ContactPageEvents): ContactPageState {
        return when (event) {
            is ContactPageEvents.ContactSelected ->
                state.copy(
                    selected = state.selected + event.id,
                    isLoading = true,
                )
            is ContactPageEvents.ContactDeselected -> {
                // isLoading follows whether any selection is left. With {a, b}, deselecting a
                // keeps it true; deselecting b then empties the set and sets it false.
                state.copy(selected = state.selected - event.id).let {
                    it.copy(isLoading = it.selected.isNotEmpty())
                }
            }
            is ContactPageEvents.ManySelected -> {
                // This is a set union, so ids already selected are not duplicated, and isLoading
                // stays as it was.
                state.copy(selected = state.selected + event.ids)
            }
            is ContactPageEvents.AllContactsDeselected ->
                state.copy(selected = setOf())

            // Initiated stores DeleteState(false) and Confirmed stores DeleteState(true). A
            // failure or a cancellation goes back to Empty and keeps the selection, while a
            // success also clears the selection and isLoading.
            ContactPageEvents.DeleteSelectedConfirmed ->
                state.copy(deleteSelectedState = Loaded(DeleteState(true)))

            is ContactPageEvents.DeleteSelectedFailed ->
                state.copy(deleteSelectedState = Empty)

            ContactPageEvents.DeleteSelectedInitiated ->
                state.copy(deleteSelectedState = Loaded(DeleteState(false)))

            ContactPageEvents.DeleteSelectedCancelled ->
                state.copy(deleteSelectedState = Empty)

            ContactPageEvents.DeleteSelectedSucceeded ->
                state.copy(selected = setOf(), isLoading = false, deleteSelectedState = Empty)

            ContactPageEvents.SelectionCancelled ->
                state.copy(selected = emptySet(), isLoading = false)
        }
    }
}
