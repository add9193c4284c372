/*
 * Draws the login-required button label in the theme's primary color at 13sp.
 */
package app.ephone.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import app.ui.localizeComposable
import java.util.Locale

object LoginRequiredButtonLambda {
    @Composable
    operator fun invoke(buttonScope: RowScope) {
        // Using Locale.ENGLISH for uppercasing keeps the result independent of the device locale,
        // so Turkish dotted and dotless i rules, for example, never apply.
        Text(localizeComposable("app.account.login_required", null).uppercase(Locale.ENGLISH), color = MaterialTheme.colors.primary, fontSize = 13.sp)
    }
}
