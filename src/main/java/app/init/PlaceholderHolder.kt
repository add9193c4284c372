/*
 * Holds a composition local for an optional placeholder composable, null unless provided.
 */
package app.init

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf

object PlaceholderHolder {
    val placeholder = compositionLocalOf<@Composable (() -> Unit)?> {
        null
    }
}
