/*
 * Data class wrapping one mutable Int count, zero unless given.
 */
package counter

data class DeltaCounter(var count: Int = 0)
