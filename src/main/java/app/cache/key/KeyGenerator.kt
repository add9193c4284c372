/*
 * Contract for turning a value plus cache context into a string cache key.
 */
package app.cache.key

import cache.CacheContext

public interface KeyGenerator<T : Any> {
    /**
     * 返回 `data` 在给定上下文下的缓存键。
     */
    public fun key(data: T, context: CacheContext): String
}
