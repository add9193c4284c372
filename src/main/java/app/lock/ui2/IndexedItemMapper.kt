/*
 * Maps an index to mapper applied to the item at that index.
 */
package app.lock.ui2

class IndexedItemMapper(val items: List<Any?>, val mapper: Function1<Any?, Any?>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return mapper(items[index])
    }
}
