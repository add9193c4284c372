/*
 * Yields each key, read from the even slots of the interleaved array.
 */
package app.collections

class KeyIterator<K, V>: ArrayMapIterator<K, V, K>() {

    @Suppress("UNCHECKED_CAST")
    override fun next(): K {
        position += 2
        return array[position - 2] as K
    }
}
