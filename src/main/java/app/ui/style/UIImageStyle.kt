/*
 * Image display settings whose defaults are opaque, unrotated and unshifted.
 */
package app.ui.style

data class UIImageStyle(
    val alpha: Float = 1f,
    val rotation :Float = 0f,
    val offset: UIOffset = UIOffset(),
    val heightFraction :Float = 0f,
    val alignment :UIAlignment = UIAlignment(),
)
