/*
 * Packs a text range into one Long, with the start in the high 32 bits and the end in the low 32
 * bits, and reads each part back by shifting and truncating.
 */
package text

@kotlin.jvm.JvmInline
value class TextRange constructor(val packedValue: Long) {
    fun getEnd(): Int {
        // toInt keeps only the low 32 bits, which hold the end.
        return packedValue.toInt()
    }

    fun getCollapsed(): Boolean {
        return ((packedValue shr 32).toInt() == packedValue.toInt())
    }

    fun getReversed(): Boolean {
        // Reversed means the start lies after the end; for example, start 5 and end 2 give true,
        // and getMin and getMax then return 2 and 5.
        return ((packedValue shr 32).toInt() > packedValue.toInt())
    }

    fun getMax(): Int {
        var start: Int = (this.packedValue shr 32).toInt()
        var end: Int = packedValue.toInt()
        if (start > end) {
            end = start
        }
        return end
    }

    fun getMin(): Int {
        var start: Int = (this.packedValue shr 32).toInt()
        var end: Int = packedValue.toInt()
        if (start > end) {
            start = end
        }
        return start
    }

    override fun toString(): String {
        return "TextRange(" + (this.packedValue shr 32).toInt() + ", " + packedValue.toInt() + ")"
    }

    companion object {

        // start 0 in the high 32 bits, end 0 in the low 32 bits
        val Zero: TextRange = TextRange(0L)
    }
}
