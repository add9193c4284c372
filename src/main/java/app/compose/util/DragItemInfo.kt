package app.compose.util

/**
 * The place of a dragged item in a reorderable list.
 */
data class DragItemInfo(val index: Int)
