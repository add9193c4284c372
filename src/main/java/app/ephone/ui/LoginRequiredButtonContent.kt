/*
 * Exposes a RowScope slot lambda that renders the login-required label through
 * LoginRequiredButtonLambda.
 */
package app.ephone.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object LoginRequiredButtonContent {
    val loginRequiredContent: @Composable RowScope.() -> Unit = { LoginRequiredButtonLambda(this) }
}
