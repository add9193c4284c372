package dragdrop.contacts

/**
 * The outline a dragged item takes: the drop zones hit-test against a circle or a rectangle.
 */
enum class ContentShape {
    Circle,
    Rectangle,
}
