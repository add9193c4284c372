/*
 * Immutable view of cached data plus the current refresh status and last failure.
 */
package app.data

import optional.Empty
import optional.Optional

data class CachedDataState<out D, out F>(
    val data: Optional<D> = Empty,
    val isRefreshing: Boolean = false,
    val isRefreshed: Boolean = false,
    val refreshFailure: F? = null,
)
