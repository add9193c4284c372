/*
 * Single-method measuring interface, so a lambda can implement it directly.
 */
package app.core

fun interface MeasureFactory {

    fun measure(
        kind: Int,
        size: Any?,
        list: Any?,
        width: Int,
        height: Int,
        measuredList: List<s2.s0_2>
    ): MeasuredItem
}
