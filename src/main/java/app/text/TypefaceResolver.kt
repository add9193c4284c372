package app.text

import android.graphics.Typeface

import text.font.typeface.k0_2
import text.font.typeface.z_2

/**
 * Resolves the android.graphics.Typeface to use for a font weight.
 */
interface TypefaceResolver : k0_2 {
    /**
     * Returns null when no typeface is available for the given weight.
     */
    fun resolve(fontWeight: z_2): Typeface?
}
