/*
 * Always returns null, but reading items[index] still throws for an out-of-range index.
 */
package app.credit.ui

class NullItemLambda(private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
