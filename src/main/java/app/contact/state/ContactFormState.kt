package app.contact.state

import redux.State

/**
 * State of the contact add/edit form. contactId and platformId stay null for a new contact;
 * ContactFormReducer changes it only through copy, and SubmitContactFormEffect reads it to build
 * the save request.
 */
data class ContactFormState(
    val contactId: String? = null,
    val platformId: Long? = null,
    val name: ContactNameState = ContactNameState(),
    val phoneticName: ContactPhoneticNameState = ContactPhoneticNameState(),
    val nickName: String? = null,
    val profileImage: ContactProfileImageState = ContactProfileImageState(),
    val phones: List<ContactPhoneState> = emptyList(),
    val emails: List<ContactEmailState> = emptyList(),
    val addresses: List<ContactAddressState> = emptyList(),
    val importantDates: List<ContactImportantDateState> = emptyList(),
    val socialMediaLinks: List<ContactSocialMediaLinkState> = emptyList(),
    val messengerAccounts: List<ContactMessengerAccountState> = emptyList(),
    val relationshipsState: ContactRelationshipsState = ContactRelationshipsState(),
    val workInfo: ContactWorkInfoState = ContactWorkInfoState(),
    val note: ContactNoteState = ContactNoteState(),
    val serviceAccounts: List<BankAccountInfo> = emptyList(),
    val bottomSheetState: BottomSheetState = BottomSheetState(),
    val isLoading: Boolean = false,
    val fromNonContactDetailPage: Boolean = false,
) : State {
    /**
     * True while a submit runs: set by SubmitEvents.Started, cleared by Succeeded and Failed.
     */
    val isSaving: Boolean
        get() = isLoading

    /**
     * The name is the form's one required field: at least one of its parts must be non-blank.
     */
    val isValid: Boolean
        get() = name.displayName.isNotBlank()

    /**
     * Labels the open type selector offers; empty when no selector sheet is open.
     */
    suspend fun availableTypeLabels(): List<String> =
        when (val type = bottomSheetState.type) {
            is BottomSheetType.TypeSelector -> type.kind.options()
            else -> emptyList()
        }
}
