/*
 * Turns an index into action(index, items[index]); out-of-range indexes throw.
 */
package app.lock.ui2

class IndexedItemInvoker(val items: List<Any?>, val action: Function2<Int, Any?, Any?>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return action(index, items.get(index))
    }
}
