/*
 * Keys a Uri by its string form; android.resource Uris also get the night bits of the current
 * uiMode appended after a '-'.
 */
package app.cache.key

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri
import cache.CacheContext

/** 用于[Uri]的缓存key。 */
public class UriKeyGenerator : KeyGenerator<Uri> {
    override fun key(data: Uri, context: CacheContext): String {
        // android.resource 资源可能随夜间模式变化, 因此键中带上 uiMode 的夜间位
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            // Masking with UI_MODE_NIGHT_MASK keeps only the night bits, so other uiMode changes
            // keep the same key.
            data.toString() + '-' + (context.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        } else {
            data.toString()
        }
    }
}
