package app.contact.state

/**
 * isOpened defaults to true exactly when the given relationships list is non-empty.
 */
data class ContactRelationshipsState(
    val relationships: List<ContactRelationshipState> = emptyList(),
    val contacts: List<TogglePinRoutine> = emptyList(),
    val isOpened: Boolean = relationships.isNotEmpty(),
)
