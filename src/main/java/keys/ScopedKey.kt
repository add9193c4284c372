/*
 * Key equal by class reference, optional name and code; hashCode mixes the same three fields with
 * a factor of 31, and a null name counts as 0.
 */
package keys

import refs.ClassRef
import app.camera.HashUtil

class ScopedKey(
    val type: ClassRef,
    val name: String?,
    val code: Int
) : KeyBase() {

    override fun equals(
        other: Any?
    ): Boolean {
        if (this === other) return true
        return other is ScopedKey &&
            type == other.type &&
            name == other.name &&
            code == other.code
    }

    override fun hashCode(): Int {
        var result = type.hashCode() * 31 + (name?.hashCode() ?: 0)
        result = result * 31 + HashUtil.hashCodeOf(code)
        return result
    }
}
