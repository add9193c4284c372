package app.cache2

/**
 * Supplies a new empty LinkedHashMap on each call.
 */
object EmptyMapFactory : () -> LinkedHashMap<Any?, Any?> {
    /**
     * Returns a new map each call, so callers never share one, and insertion order is kept.
     */
    override fun invoke(): LinkedHashMap<Any?, Any?> = LinkedHashMap()
}
