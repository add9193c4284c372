/*
 * Function object that always returns false, for any Boolean supplier slot.
 */
package app.util2

object FalseFlagDefault : () -> Boolean {
    override fun invoke(): Boolean = false
}
