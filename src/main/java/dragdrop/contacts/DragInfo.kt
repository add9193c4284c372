/*
 * Pairs a drag's visual content shape with the data it carries.
 */
package dragdrop.contacts

data class DragInfo(
    val contentShape: ContentShape,
    val dragData: DragData,
)
