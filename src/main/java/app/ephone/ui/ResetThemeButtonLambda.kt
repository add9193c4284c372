/*
 * Renders the reset-theme button label from localizeComposable in the theme's onSurface color;
 * ButtonContents.resetThemeContent invokes it.
 */
package app.ephone.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.ui.localizeComposable

object ResetThemeButtonLambda {
    @Composable
    operator fun invoke(buttonScope: RowScope) {
        Text(localizeComposable("app.theme.reset_default", null), color = MaterialTheme.colors.onSurface)
    }
}
