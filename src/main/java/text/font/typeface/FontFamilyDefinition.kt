/*
 * Collects fonts in the first-seen order of their family names and rejects any name that is used
 * twice. Definitions are then compared by that ordered list.
 */
package text.font.typeface

internal class FontFamilyDefinition(
        vararg fonts: FontInfo
) {
    /**
     * Grouping in a LinkedHashMap keeps insertion order. require throws IllegalArgumentException
     * when a group holds more than one font, so fonts "A","A" fail while "A","B" yield [A, B].
     */
    val fonts: ArrayList<FontInfo> = run {
        val map = LinkedHashMap<String, ArrayList<FontInfo>>()
        for(f in fonts) {
            val familyName = f.familyName
            map.getOrPut(familyName) {
                ArrayList()
            }.add(f)
        }

        ArrayList<FontInfo>().apply {
            map.forEach { (family, infos) ->
                require(infos.size == 1) { "'$family' must be unique. Actual [ [${infos.joinToString()}]" }
                addAll(infos)
            }
        }
    }

    init {
        // Scans for a primary font; the result is not used.
        var primaryLocated = false
        for (f in this.fonts) {
            if (f.isPrimary) {
                primaryLocated = true
                break
            }
        }
    }

    /**
     * Equality and hashing rest on the ordered list, so the same fonts in a different order are
     * unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FontFamilyDefinition) return false

        if (fonts != other.fonts) return false

        return true
    }

    override fun hashCode(): Int {
        return fonts.hashCode()
    }
}
