/*
 * Yields each key and the value stored right after it in the array as a MapEntry.
 */
package app.collections

class EntryIterator<K, V>: ArrayMapIterator<K, V, MapEntry<K, V>>() {

    @Suppress("UNCHECKED_CAST")
    override fun next(): MapEntry<K, V> {
        // Step first, so the pair just returned sits behind position.
        position += 2
        return MapEntry(
            array[position - 2] as K,
            array[position - 1] as V
        )
    }
}
