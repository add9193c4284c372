package app.input.rotary

/**
 * Rotary scroll event.
 *
 * @property verticalScrollPixels The amount of pixels to scroll vertically.
 * @property horizontalScrollPixels The amount of pixels to scroll horizontally.
 * @property uptimeMillis The event time in milliseconds.
 */
public class RotaryScrollEvent(
    val verticalScrollPixels: Float,
    val horizontalScrollPixels: Float,
    val uptimeMillis: Long,
) {
    /**
     * Equal only when all three fields match.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is RotaryScrollEvent) return false
        return other.verticalScrollPixels == verticalScrollPixels &&
            other.horizontalScrollPixels == horizontalScrollPixels &&
            other.uptimeMillis == uptimeMillis
    }

    override fun hashCode(): Int {
        // Computes (v*31 + h)*31 + t from the field hashes; e.g. hashes 1, 2, 3 give 1026. Int
        // overflow wraps silently.
        var result = verticalScrollPixels.hashCode() * 31
        result = (result + horizontalScrollPixels.hashCode()) * 31
        return result + uptimeMillis.hashCode()
    }

    override fun toString(): String =
        "RotaryScrollEvent(verticalScrollPixels=$verticalScrollPixels," +
            "horizontalScrollPixels=$horizontalScrollPixels,uptimeMillis=$uptimeMillis)"
}
