/*
 * Holds one stored composable lambda whose body emits no UI.
 */
package app.auth2

import androidx.compose.runtime.Composable

internal object EmptyStateComposables {
    val emptyStateLambda: @Composable () -> Unit = { }
}
