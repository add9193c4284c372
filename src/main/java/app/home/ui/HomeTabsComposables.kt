package app.home.ui

import androidx.compose.runtime.Composable

/**
 * The home tab row's pieces: no divider under the row, and tabs with a text label only.
 */
object HomeTabsComposables {
    val divider: @Composable () -> Unit = {}

    val tabIcon: (@Composable () -> Unit)? = null
}
