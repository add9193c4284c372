/*
 * Holds a shared integer constant equal to zero.
 */
package app.constants2

object Defaults {
    const val ZERO = 0
}
