package collections.persistent

/**
 * A [PersistentSet] with removal operations that return the resulting set.
 */
interface PersistentSetBuilder<out E> : PersistentSet<E> {
    /**
     * Returns a set with the elements matching [predicate] removed.
     */
    fun removeAll(predicate: (E) -> Boolean): PersistentSetBuilder<E>

    /**
     * Returns a set with [element] removed.
     */
    fun remove(element: @UnsafeVariance E): PersistentSetBuilder<E>
}
