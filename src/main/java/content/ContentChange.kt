/*
 * Immutable record of the three arguments of one content observer callback.
 */
package content

import android.net.Uri

data class ContentChange(
    val selfChange: Boolean,
    val uri: Uri?,
    val flags: Int,
)
