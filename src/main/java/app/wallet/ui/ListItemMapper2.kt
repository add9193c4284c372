/*
 * Applies the mapper to the item at the given list index.
 */
package app.wallet.ui

private class ListItemMapper2(
    private val items: List<Any>,
    private val mapper: (Any) -> Any?
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return mapper(items[index])
    }
}
