/*
 * Two composable lambdas that emit no UI when invoked.
 */
package app.home.ui

import androidx.compose.runtime.Composable

object PromptPlaceholders {
    val promptPlaceholderFirst: @Composable () -> Unit = {
    }

    val promptPlaceholderSecond: @Composable () -> Unit = {
    }
}
