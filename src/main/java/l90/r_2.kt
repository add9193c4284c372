/*
 * Implements WildcardType from an optional upper bound m and lower bound n, as built by e in p_2;
 * bounds, name, equality and hash all derive from these two fields.
 */
package l90

import java.lang.reflect.Type
import java.lang.reflect.WildcardType

internal class r_2(
    @JvmField val m: Type?,
    @JvmField val n: Type?,
) : WildcardType, Type {

    override fun getUpperBounds(): Array<Type> =
            when {
                m != null -> arrayOf(m)
                else -> arrayOf(Any::class.java)
            }

    override fun getLowerBounds(): Array<Type> =
            when {
                n != null -> arrayOf(n)
                else -> emptyArray()
            }

    override fun getTypeName(): String {
        return when {
            n != null -> "? super ${a(n)}"
            // An Object upper bound prints as a bare ?, the same as no bound.
            m == null || m == Any::class.java -> "?"
            else -> "? extends ${a(m)}"
        }
    }

    /**
     * Comparison uses the reported bounds, so r_2(null, null) equals r_2(Object::class.java, null)
     * and any other WildcardType with the same bounds.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is WildcardType) return false
        return this.upperBounds.contentEquals(other.upperBounds) &&
                this.lowerBounds.contentEquals(other.lowerBounds)
    }

    override fun hashCode(): Int {
        return upperBounds.contentHashCode() xor lowerBounds.contentHashCode()
    }

    override fun toString() = typeName

    companion object {
        @JvmField
        val o = r_2(null, null)
    }
}
