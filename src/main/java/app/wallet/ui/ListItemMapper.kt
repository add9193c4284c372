/*
 * Turns a list and a mapper into an index lookup. An index outside the list throws from items[p1].
 */
package app.wallet.ui

private class ListItemMapper<T, R>(
    private val items: List<T>,
    private val mapper: (T) -> R
) : (Int) -> R {
    override fun invoke(p1: Int): R = mapper(items[p1])
}
