/*
 * Computes the next edit-account state for each event as a copy of the current state and never
 * touches stores or the network. It tracks the upload flag and error, whether the bottom sheet is
 * open, and the current field index.
 */
package app.ephone.feature.account.state.editAccount

import account.editaccount.events.EditAccountState
import redux.Event
import redux.Reducer
import redux.State

object EditAccountReducer : Reducer<State, Event> {
    override fun reduce(state: State, action: Event): State {
        return with(state as EditAccountState) {
            // Any event outside EditAccountEvents, or any state that is not EditAccountState,
            // throws ClassCastException here.
            val action = action as EditAccountEvents

            // Removed returns the state unchanged because the effect handler applies it to the
            // account store. An UploadFailed whose exception has no message stores a null error.
            when (action) {
                is EditAccountEvents.BottomSheetEvents.Collapsed -> copy(bottomSheetExpanded = false)
                is EditAccountEvents.BottomSheetEvents.Expanded -> copy(bottomSheetExpanded = true)
                is EditAccountEvents.ProfileImageEvents.ChangeRequested -> copy(
                    isProfilePictureUploading = true
                )

                is EditAccountEvents.ProfileImageEvents.UploadFailed -> copy(
                    isProfilePictureUploading = false, profilePictureError = action.error.message
                )

                is EditAccountEvents.ProfileImageEvents.UploadComplete -> copy(
                    isProfilePictureUploading = false, profilePictureError = null
                )

                is EditAccountEvents.ProfileImageEvents.Removed -> this

                is EditAccountEvents.ToNextField -> copy(
                    currentEditingField = (currentEditingField + 1).let {
                        // The index is clamped at the end of the list. With three fields and the
                        // current index at 2, the next index 3 exceeds lastIndex 2, so it stays at
                        // 2. ToPrevField clamps at 0 the same way.
                        if (it > fields.lastIndex) {
                            fields.lastIndex
                        } else {
                            it
                        }
                    }, goingBackward = false
                )

                is EditAccountEvents.ToPrevField -> copy(
                    currentEditingField = (currentEditingField - 1).let { if (it < 0) 0 else it },
                    goingBackward = true
                )

                is EditAccountEvents.Complete -> copy(
                    currentEditingField = 0, initialized = false
                )

                is EditAccountEvents.Initialize -> copy(
                    currentEditingField = 0, fields = listOf(action.editableField), initialized = true
                )

            }
        }
    }
}
