/*
 * Declares an immutable list type plus a private view over part of another PersistentList; the
 * view keeps the source and a start offset instead of copying, and shifts every index by start.
 */
package collections.persistent

import app.util.KoinHolder

/**
 * An immutable list of elements.
 */
interface PersistentList<out E> : List<E> {

    /**
     * A view of the elements of [source] from [start] (inclusive) to `end` (exclusive).
     */
    private class PersistentSubList<E>(
        private val source: PersistentList<E>,
        private val start: Int,
        end: Int,
    ) : AbstractList<E>(), PersistentList<E> {
        private val length: Int

        init {
            KoinHolder.checkRangeIndexes(start, end, source.size)
            length = end - start
        }

        override val size: Int
            get() = length

        override fun get(index: Int): E {
            KoinHolder.checkElementIndex(index, length)
            return source[start + index]
        }

        override fun subList(fromIndex: Int, toIndex: Int): PersistentList<E> {
            KoinHolder.checkRangeIndexes(fromIndex, toIndex, length)
            // Nests by offsetting into the same source rather than chaining views: with start 2,
            // subList(1, 3) covers source indexes 3 until 5.
            return PersistentSubList(source, start + fromIndex, start + toIndex)
        }
    }
}
