/*
 * Maps a lazy list index to the selector's result for the item at that index. An index outside the
 * list throws.
 */
package app.wallet.ui2

class LazyItemKeyMapper(val items: List<Any?>, val keySelector: (Any?) -> Any?) : (Int) -> Any? {
    override fun invoke(it: Int): Any? {
        return keySelector(this.items[it])
    }
}
