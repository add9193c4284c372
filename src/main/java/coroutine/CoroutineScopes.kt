package coroutine

// The scope builder is written once, in concurrency (P05).
typealias CoroutineScopes = concurrency.CoroutineScopes
