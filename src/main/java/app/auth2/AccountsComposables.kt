/*
 * Stores two reusable composable lambdas. One is a 24 dp close icon with no content description.
 * The other is the localized try-again label, tinted with the theme's primary colour.
 */
package app.auth2

import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import localization.localizeComposable

internal object AccountsComposables {
    val accountIconLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = null,
            modifier = Modifier.size(size = 24.dp),
        )
    }
    /**
     * The RowScope receiver lets this lambda fill a Row-scoped content slot, such as a Button's
     * content parameter.
     */
    val tryAgainTextLambda: @Composable RowScope.() -> Unit = {
        Text(text = localizeComposable("app.try_again", null), color = MaterialTheme.colors.primary)
    }
}
