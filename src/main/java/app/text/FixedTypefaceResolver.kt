/*
 * Resolves every font weight to the one typeface given at construction.
 */
package app.text

import android.graphics.Typeface

import text.font.typeface.z_2

class FixedTypefaceResolver(@JvmField val typeface: Typeface) : TypefaceResolver {
    override fun resolve(fontWeight: z_2): Typeface = typeface
}
