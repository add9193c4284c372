/*
 * Keys are held weakly, so an entry drops once its c0_2 key is collected.
 */
package app.text

import android.text.style.URLSpan

import java.util.WeakHashMap

import text.c0_2

/**
 * Caches URL spans.
 */
class UrlSpanCache {
    @JvmField
    val spanCache: WeakHashMap<c0_2, URLSpan> = WeakHashMap()
}
