package account.editaccount.events

import redux.State

/**
 * The edit-account sheet: the fields to edit in order and the index of the one shown. Initialize
 * sets the fields and initialized; Complete resets the index and initialized.
 */
data class EditAccountState(
    val fields: List<EditableField> = emptyList(),
    val currentEditingField: Int = 0,
    val goingBackward: Boolean = false,
    val initialized: Boolean = false,
    val bottomSheetExpanded: Boolean = false,
    val isProfilePictureUploading: Boolean = false,
    val profilePictureError: String? = null,
) : State
