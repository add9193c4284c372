/*
 * Wraps an Int style code that prints as Normal for 0, Italic for 1, and Invalid for anything
 * else.
 */
package text.font.typeface

fun styleName(value : Int):String = when(value){
    0 -> "Normal"
    1 -> "Italic"
    else -> "Invalid"
}

inline class FontStyle(val value: Int){
    override fun toString(): String {
        return styleName(value)
    }
}
