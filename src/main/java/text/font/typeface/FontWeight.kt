/*
 * Represents a font weight from 1 to 1000 that compares, equals and hashes by its number, with
 * named constants for the nine hundred-steps.
 */
package text.font.typeface

class FontWeight internal constructor(val weight: Int): Comparable<FontWeight> {

    /**
     * Construction outside that range throws IllegalArgumentException, for example with 0 or 1001.
     */
    init {
        require(weight in 1..1000) {
            "Font weight can be in range " +
                    "[1, 1000]. " +
                    "Current value: $weight"
        }
    }

    override fun compareTo(other: FontWeight): Int {
        return weight.compareTo(other.weight)
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FontWeight) return false

        return weight == other.weight
    }

    /**
     * Hashing by the raw weight keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int {
        return weight
    }
    override fun toString(): String {
        return "FontWeight(weight=$weight)"
    }

    companion object {

        val W100 = FontWeight(100)

        val ExtraLight = FontWeight(200)

        val Light = FontWeight(300)

        val Normal = FontWeight(400)

        val Medium = FontWeight(500)

        val SemiBold = FontWeight(600)

        val Bold = FontWeight(700)

        val ExtraBold = FontWeight(800)

        val W900 = FontWeight(900)

        /**
         * W200 to W800 return the same instances as the named weights, so W400 === Normal.
         */
        val W200: FontWeight
            get() = ExtraLight

        val W300: FontWeight
            get() = Light

        val W400: FontWeight
            get() = Normal

        val W500: FontWeight
            get() = Medium

        val W600: FontWeight
            get() = SemiBold

        val W700: FontWeight
            get() = Bold

        val W800: FontWeight
            get() = ExtraBold

        /**
         * Sorted ascending from 100 to 900, and built after the constants it reads.
         */
        val AllWeights: List<FontWeight> =
                listOf(W100, W200, W300, W400, W500, W600, W700, W800, W900)
    }
}
