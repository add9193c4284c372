package app.account.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.ui.LocalLocalizer

/**
 * Displays the text content for the login button.
 *
 * This composable function renders a [Text] composable with the string
 * translated by the current localizer.
 *
 */
@get:Composable
val LoginButtonTextContainer: @Composable RowScope.() -> Unit
    get() = loginButton


/**
 * Reads LocalLocalizer during composition, so the label follows whichever localizer is provided.
 * The key is translated with no arguments.
 */
private val loginButton: @Composable RowScope.() -> Unit = {
    Text(
        text = LocalLocalizer.current.translate("app.auth.login", emptyMap()),
        color = MaterialTheme.colors.onPrimary
    )
}
