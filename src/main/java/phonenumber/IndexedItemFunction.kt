package phonenumber

/**
 * Maps an index to the content type of the item at that index in this list.
 * Having the same content type allows for item reusing.
 */
class IndexedItemFunction(
    private val items: List<Any?>,
    private val itemContent: (Any?) -> Any?,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // An index outside items throws. The caller passes a count equal to items.size.
        val item = items[index]

        return itemContent(item)
    }
}
