/*
 * Yields each value, read from the odd slots of the interleaved array.
 */
package app.collections

class ValueIterator<K, V>: ArrayMapIterator<K, V, V>() {

    @Suppress("UNCHECKED_CAST")
    override fun next(): V {
        position += 2
        return array[position - 1] as V
    }
}
