/*
 * Builds a file's cache key from its path, appending ':' and the last-modified millis when
 * enabled, so a rewritten file gets a new key.
 */
package app.cache.key

import cache.CacheContext
import java.io.File

internal class FileKeyGenerator(
    private val includeLastModifiedAt: Boolean,
) : KeyGenerator<File> {
    override fun key(data: File, context: CacheContext): String {
        return if (includeLastModifiedAt) data.path + ':' + data.lastModified() else data.path
    }
}
