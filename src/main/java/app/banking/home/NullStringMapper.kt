/*
 * A function object that ignores its argument and returns null for every input.
 */
package app.banking.home

object NullStringMapper : (Any?) -> String? {
    override fun invoke(p1: Any?): String? {
        return null
    }
}
