/*
 * Stores a RowScope composable lambda that shows the localized try-again label at 14 sp. No colour
 * is set, unlike the primary-tinted label in AccountsComposables.
 */
package app.auth2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import localization.localizeComposable

internal object TryAgainButtonComposables {
    val tryAgainButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = localizeComposable("app.try_again", null),
            fontSize = 14.sp,
        )
    }
}
