/*
 * Holds a note's text, whether its editor is open, and edit, add and remove callbacks; toString
 * labels output ContactNoteEditorViewModel.
 */
package app.contact

data class NoteEditorModel(
    val note: String,
    val isOpen: Boolean,
    val onNoteChanged: (String) -> Unit,
    val onAdd: () -> Unit,
    val onRemove: () -> Unit
) {
    override fun toString(): String =
        "ContactNoteEditorViewModel(note=$note, isOpen=$isOpen, onNoteChanged=$onNoteChanged, onAdd=$onAdd, onRemove=$onRemove)"
}
