package app.banking.home

/**
 * Applies [selector] to the item at the given position of [items].
 */
internal class IndexedItemMapper(
    private val items: List<Any?>,
    private val selector: (Any?) -> Any?,
) : (Int) -> Any? {
    /**
     * index must lie in 0 until items.size, or items[index] throws.
     */
    override operator fun invoke(`index`: Int): Any? {
        val item = items[index]
        return selector(item)
    }
}
