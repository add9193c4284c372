/*
 * Looks up items[index] and returns mapper applied to that index and item.
 */
package app.credit.ui

class IndexedItemLambda(
    private val items: List<Any?>,
    private val mapper: (Int, Any?) -> Any?
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = mapper(index, items[index])
}
