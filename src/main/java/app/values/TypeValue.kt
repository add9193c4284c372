/*
 * Wraps a Kotlin class as a ValueHolder whose value is the class name, looked up once through
 * ClassNameCache when the object is built. Equality and hashing compare that name, not the KClass.
 */
package app.values

import classname.ClassNameCache
import kotlin.reflect.KClass

class TypeValue(val type: KClass<*>) : ValueHolder {

    private val name: String = ClassNameCache.getCachedName(type)

    override val value: String
        get() = name

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as TypeValue

        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int = name.hashCode()

    /**
     * The q: prefix and quotes make toString differ from value.
     */
    override fun toString(): String = "q:'$name'"
}
