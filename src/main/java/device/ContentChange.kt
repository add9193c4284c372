/*
 * Immutable record of one content-observer notification and its affected uris.
 */
package device

import android.net.Uri

data class ContentChange(val selfChange: Boolean, val uris: List<Uri?> = listOf(), val flags: Int = 0)
