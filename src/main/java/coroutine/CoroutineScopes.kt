package coroutine

// The scope builder is written once, in concurrency.
typealias CoroutineScopes = concurrency.CoroutineScopes
