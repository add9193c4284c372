/*
 * Yields each key and its value as a ParentMapEntry that also holds the ArrayMap given at
 * construction.
 */
package app.collections

class ParentEntryIterator<K, V>(
    private val parentIterator: ArrayMap<K, V>
): ArrayMapIterator<K, V, ParentMapEntry<K, V>>() {

    @Suppress("UNCHECKED_CAST")
    override fun next(): ParentMapEntry<K, V> {
        // Both slots are read from behind the new position.
        position += 2
        return ParentMapEntry(
            parentIterator,
            array[position - 2] as K,
            array[position - 1] as V
        )
    }
}
