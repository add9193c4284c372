package app.compose.text

import textunit.TextUnitValues

object TextWarmUp {
    /**
     * Calls TextUnitValues once with zero; nothing is returned to the caller.
     */
    fun warmUp() {
        // Reads the unit type of a zero value; the result is not used.
        TextUnitValues.rawType(0L)
    }
}
