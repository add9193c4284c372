/*
 * Fakes bold or italic on an Android Typeface when the loaded font lacks the requested weight or
 * style and the mode permits it. Values that are not a Typeface, and cases that need nothing, are
 * returned unchanged.
 */
package text.font.typeface

import android.graphics.Typeface
import android.os.Build

// autoVariationMode: 1 = All, 2 = Weight, 3 = Style; style 1 = Italic.
fun synthesize(autoVariationMode: Int, typeface: Any, font : AirtimeBoughtSource, requestedWeight: FontWeight, requestedStyle: Int) : Any {
    if(typeface !is Typeface) {
        return typeface
    }

    // Weight is faked only when going from below SemiBold up to SemiBold or heavier: a 400 font
    // with 700 requested qualifies, while a 700 font with 400 requested does not.
    val needsSynthesisWeight =
        ((autoVariationMode == 1 || autoVariationMode == 2) &&
                font.weight != requestedWeight && requestedWeight >= FontWeight.SemiBold && font.weight < FontWeight.SemiBold)

    val needsSynthesisStyle =
        (autoVariationMode == 1 || autoVariationMode == 3) &&
                requestedStyle != font.style

    if (!needsSynthesisWeight && !needsSynthesisStyle) {
        return typeface
    }

    // Before API 28 only the BOLD and ITALIC style flags are available, so any requested weight
    // becomes plain bold.
    return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
        val fakeStyle = if (!needsSynthesisWeight) {
            when (requestedStyle) {
                1 -> Typeface.ITALIC
                else -> Typeface.NORMAL
            }
        } else {
            when {
                needsSynthesisStyle && requestedStyle == 1 -> Typeface.BOLD_ITALIC
                else -> Typeface.BOLD
            }
        }
        Typeface.create(typeface, fakeStyle)
    } else {
        // From API 28 on, the exact weight and italic flag are passed, keeping the font's own
        // values for whatever is not synthesized.
        val fakeWeight = if (needsSynthesisWeight) {
            requestedWeight.weight
        } else {
            font.weight.weight
        }
        val fakeItalic = if (needsSynthesisStyle) {
            requestedStyle == 1
        } else {
            font.style == 1
        }

        CategoryEventFlow.create(typeface, fakeWeight, fakeItalic)
    }
}
