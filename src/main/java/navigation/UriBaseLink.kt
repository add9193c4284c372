package navigation

import android.net.Uri

/**
 * The link without its query and fragment, e.g. "https://deeplink.example/home?route-data=x"
 * gives "https://deeplink.example/home".
 */
internal fun Uri.baseLink(): String =
    buildUpon().clearQuery().fragment(null).build().toString()
