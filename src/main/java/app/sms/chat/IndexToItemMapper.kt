/*
 * Looks up the item at the given index and returns the result of the mapper applied to it.
 */
package app.sms.chat

class IndexToItemMapper(
    private val items: List<Any?>,
    private val mapper: (Any?) -> Any?
) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? {
        // List indexing throws IndexOutOfBoundsException for an index outside 0 until items.size.
        val item = items[p1]
        return mapper(item)
    }
}
