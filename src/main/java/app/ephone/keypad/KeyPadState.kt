/*
 * Immutable value holding the dialer text and a selection range. The constructor clamps both ends
 * into the text, insertText returns a new state rather than changing this one, and equals and
 * hashCode compare all three fields so that callers can skip updates that change nothing.
 */
package app.ephone.keypad

class KeyPadState(
    val input: String = "",
    cursorStart: Int = input.length,
    cursorEnd: Int = input.length
) {
    /**
     * Out-of-range cursors are clamped rather than rejected: with input "12", a cursor of 5
     * becomes 2 and a cursor of -1 becomes 0.
     */
    val cursorStart: Int = cursorStart.coerceIn(0, input.length)
    val cursorEnd: Int = cursorEnd.coerceIn(0, input.length)

    /**
     * Replaces the selected range and collapses the cursor just after the inserted text. For
     * example, "1234" with range 1..3 and text "9" gives "194" with the cursor at 2.
     */
    fun insertText(text: String): KeyPadState {
        return KeyPadState(
            input = this.input.replaceRange(
                startIndex = this.cursorStart,
                endIndex = this.cursorEnd,
                replacement = text
            ),
            cursorStart = this.cursorStart + text.length,
            cursorEnd = this.cursorStart + text.length
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as KeyPadState

        if (input != other.input) return false
        if (cursorStart != other.cursorStart) return false
        return cursorEnd == other.cursorEnd
    }

    override fun hashCode(): Int {
        var result = input.hashCode()
        result = 31 * result + cursorStart
        result = 31 * result + cursorEnd
        return result
    }

    override fun toString(): String {
        return "KeyPadState(input='$input', cursorStart=$cursorStart, cursorEnd=$cursorEnd)"
    }
}
