/*
 * Defines the closed set of edit-account events: the profile image upload lifecycle, bottom sheet
 * toggling, stepping between fields, completion and initialization. The reducer matches them all
 * without an else branch.
 */
package app.ephone.feature.account.state.editAccount

import account.editaccount.events.EditableField
import redux.Event

sealed interface EditAccountEvents : Event {

    sealed class ProfileImageEvents : EditAccountEvents {
        /**
         * The account id may be null and is passed unchanged into the UploadComplete or
         * UploadFailed event that answers this request.
         */
        data class ChangeRequested(val accountId: String?, val imageUrl: String) :
            ProfileImageEvents()

        data class UploadFailed(val accountId: String?, val error: Exception) : ProfileImageEvents()

        data class UploadComplete(val accountId: String?, val remoteFileId: String) :
            ProfileImageEvents()

        data class Removed(val accountId: String?) : ProfileImageEvents()
    }

    sealed class BottomSheetEvents : EditAccountEvents {
        object Collapsed : BottomSheetEvents()
        object Expanded : BottomSheetEvents()
    }

    object ToNextField : EditAccountEvents
    object ToPrevField : EditAccountEvents

    object Complete : EditAccountEvents

    data class Initialize(
        val editableField: EditableField
    ) : EditAccountEvents
}
