package collections.persistent

/**
 * An immutable map of keys to values.
 */
interface PersistentMap<out K, out V> : Map<K, V> {
    fun builder(): PersistentMapBuilder<@UnsafeVariance K, @UnsafeVariance V>

    /**
     * A builder object for [PersistentMap], used to collect mutation operations on a map and then
     * create a new persistent map instance using [build].
     */
    interface PersistentMapBuilder<K, V> : MutableMap<K, V> {
        // Mutations collect on the builder, and only build() turns them back into a PersistentMap.
        fun build(): PersistentMap<K, V>
    }

}
