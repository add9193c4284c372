package app.ephone.rainbow

import androidx.compose.ui.graphics.Color

object RainbowPalette {
    /**
     * Seven entries give six transitions; red repeats last to close the loop.
     */
    val colors = listOf(
        Color(0xFFFF0000), // Red
        Color(0xFFFFFF00), // Yellow
        Color(0xFF00FF00), // Green
        Color(0xFF00FFFF), // Cyan
        Color(0xFF0000FF), // Blue
        Color(0xFFFF00FF), // Magenta (Purple)
        Color(0xFFFF0000), // Back to Red
    )
}
