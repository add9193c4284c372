/*
 * Events describing refresh start, failure with its error, success, and newly arrived cached data.
 */
package app.data

sealed class CacheEvent<out D, out F> {
    class RefreshStarted<D, F> : CacheEvent<D, F>()
    data class RefreshFailed<D, F>(val failure: F) : CacheEvent<D, F>()

    class RefreshSucceeded<D, F> : CacheEvent<D, F>()

    data class DataChanged<D, F>(val result: D) : CacheEvent<D, F>()
}
