package delegates

object LazyDelegates {
    /**
     * Builds the value on first read, once, and keeps it.
     */
    fun <T> lazyValue(initializer: () -> T): Lazy<T> = lazy(initializer)
}
