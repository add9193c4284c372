package app.cache2

/** Computes a value once per key and keeps non-null results for later lookups. */
class MemoCache<Input, Output>(private val compute: suspend (Input) -> Output) {
    /**
     * Keys are stored as Any, so lookups rely on the boxed Long's equals and hashCode.
     */
    private val cache by lazy { mutableMapOf<Any, Any?>() }

    @Suppress("UNCHECKED_CAST")
    suspend operator fun get(n: Long): Output {
        val cached = cache[n]
        // A null result counts as a miss, so it is recomputed on each call.
        if (cached != null) {
            return cached as Output
        }
        val computed = compute(n as Input)
        cache[n] = computed
        return computed
    }

    suspend operator fun invoke(n: Long): Output = get(n)
}
