/*
 * Holds a horizontal and a vertical bias, both defaulting to 0.
 */
package app.ui.style

data class UIAlignment(
    val horizontalBias: Float = 0f,
    val verticalBias: Float = 0f,
)
