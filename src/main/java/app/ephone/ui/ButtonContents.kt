/*
 * Holds prebuilt composable slot lambdas for buttons, each forwarding to its matching
 * ApplyButtonLambda, ResetThemeButtonLambda or ResetIconButtonLambda renderer.
 */
package app.ephone.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object ButtonContents {
    val applyContent: @Composable RowScope.() -> Unit = { ApplyButtonLambda(this) }

    val resetThemeContent: @Composable RowScope.() -> Unit = { ResetThemeButtonLambda(this) }

    /**
     * Takes a Modifier instead of a RowScope receiver, matching ResetIconButtonLambda's signature.
     */
    val resetIconContent: @Composable (Modifier) -> Unit = { modifier -> ResetIconButtonLambda(modifier) }
}
