package adapter

import android.net.Uri

/**
 * The link without its query and fragment: scheme, host and path, as the action paths are matched.
 */
fun Uri.toBaseUrl(): String = "$scheme://$authority${path ?: ""}"
