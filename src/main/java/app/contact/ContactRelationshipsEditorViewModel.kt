package app.contact

/**
 * View model for the relationships editor: the relationship entries
 * together with the callbacks for editing them.
 */
data class ContactRelationshipsEditorViewModel(
    val relationships: List<ContactRelationshipEditorViewModel>,
    val onContactNameChanged: (Int, String) -> Unit,
    val onChangeTypeRequest: (Int) -> Unit,
    val onMatchClicked: (Int, String) -> Unit,
    val onAdd: () -> Unit,
    val onRemove: (Int) -> Unit,
)
