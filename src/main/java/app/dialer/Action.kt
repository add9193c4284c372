/*
 * Holds one clickable item: composable label, optional icon, active flag and click handler.
 */
package app.dialer

import androidx.compose.runtime.Composable

data class Action(val label: @Composable () -> Unit, val icon: (@Composable () -> Unit)?, val active: Boolean, val onClick: () -> Unit)
