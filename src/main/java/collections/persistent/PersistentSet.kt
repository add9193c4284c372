package collections.persistent

/**
 * An immutable set of elements.
 */
interface PersistentSet<out E> : Set<E>
