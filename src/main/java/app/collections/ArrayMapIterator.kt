package app.collections

abstract class ArrayMapIterator<K, V, T> : Iterator<T> {

    var limit: Int = 0

    // Keys and values are stored interleaved: key at an even index, its value right after it.
    protected var array: Array<Any?> = MapNode.EMPTY.array
    /**
     * Index of the next key; each next() call moves it by two.
     */
    protected var position: Int = 0

    final override fun hasNext(): Boolean {
        return position < limit
    }
}
