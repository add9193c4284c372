/*
 * Text options for StyledText; any null field falls back to Text defaults.
 */
package app.ui.style

data class UITextStyle(
    val color: UIColor? = null,
    val fontSize: Float? = null,
    val weight: Int? = null,
    val alpha:Float = 1f
)
