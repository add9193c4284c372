package collections.persistent

import collections.persistent.list.PersistentListBuilder

/**
 * A [PersistentList] with [add]/[remove]/[set] operations that return the resulting list.
 */
interface PersistentListEditor<E> : PersistentList<E> {
    /**
     * Returns a list with the specified [index] set to [element].
     */
    fun set(index: Int, element: @UnsafeVariance E): PersistentListEditor<E>

    /**
     * Returns a list with [element] added to the end.
     */
    fun add(element: @UnsafeVariance E): PersistentListEditor<E>

    /**
     * Returns a list with [element] added at [index].
     */
    fun add(index: Int, element: @UnsafeVariance E): PersistentListEditor<E>
    /**
     * Returns a list with [elements] added to the end.
     */
    fun addAll(elements: Collection<@UnsafeVariance E>): PersistentListEditor<E>
    /**
     * Returns a list with the element at [index] removed.
     */
    fun removeAt(index: Int): PersistentListEditor<E>
    /**
     * Returns a list with [element] removed.
     */
    fun remove(element: @UnsafeVariance E): PersistentListEditor<E>
    /**
     * Returns a list with [elements] removed.
     */
    fun removeAll(elements: Collection<@UnsafeVariance E>): PersistentListEditor<E>
    /**
     * Returns a list with the elements matching [predicate] removed.
     */
    fun removeAll(predicate: (E) -> Boolean): PersistentListEditor<E>
    /**
     * Returns a builder for this list.
     */
    fun builder(): PersistentListBuilder<E>
}
