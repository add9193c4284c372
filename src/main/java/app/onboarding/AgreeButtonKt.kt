/*
 * Compose row content for a button label that shows the localized agree-and-continue text, passing
 * no extra arguments.
 */
package app.onboarding

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import localization.localizeComposable

internal val agreeButton: @Composable RowScope.() -> Unit = {
    Text(
        text = localizeComposable("app.agree_and_continue", null)
    )
}
