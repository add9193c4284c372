/*
 * Wraps an Int mode code that prints as None, All, Weight or Style, and any other value prints as
 * Invalid.
 */
package text.font.typeface

fun modeName(value : Int):String =
    when(value) {
        0 -> "None"
        1 -> "All"
        2 -> "Weight"
        3 -> "Style"
        else -> "Invalid"
    }

inline class AutoVariationMode(val value: Int){
    override fun toString(): String {
        return modeName(value)
    }
}
