package cache

import android.content.Context

/**
 * What a cache key may depend on besides the data itself: the context whose resources (and night
 * mode) the cached value was made with.
 */
class CacheContext(val context: Context)
