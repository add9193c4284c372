/*
 * Plain x and y pair; StyledContent turns each into a gradient Offset.
 */
package app.ui.style

data class UIOffset(
    val x: Float = 0f,
    val y: Float = 0f
)
