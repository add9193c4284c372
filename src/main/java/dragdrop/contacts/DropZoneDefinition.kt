package dragdrop.contacts

/**
 * One drop target; onDrop receives the dropped payload and returns a String.
 */
data class DropZoneDefinition(
    val id: String,
    val label: String,
    val backgroundColor: Long,
    val icon: String,
    /** Called when a draggable drops inside this zone. */
    val onDrop: (DragData) -> String
)
