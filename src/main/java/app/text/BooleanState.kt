package app.text

import o1.r3_2

/**
 * The value never changes; it is always the constructor argument.
 */
class BooleanState(@JvmField val enabled: Boolean) : r3_2<Boolean> {
    override val value: Boolean
        get() = enabled
}
