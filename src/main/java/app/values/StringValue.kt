/*
 * Wraps a string as a ValueHolder with value equality; hashCode and toString both come straight
 * from the string.
 */
package app.values

class StringValue(override val value: String) : ValueHolder {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StringValue) return false
        if (value != other.value) return false
        return true
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return value
    }
}
