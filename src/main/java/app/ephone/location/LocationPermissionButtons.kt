/*
 * Holds the two white, localized labels used by the location screen's buttons. They are typed as
 * RowScope composables so they can be passed directly as a Button's content.
 */
package app.ephone.location

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.LocalLocalizer

internal object LocationPermissionButtons {
    val givePermissionButton: @Composable (RowScope.() -> Unit) = {
        Text(
            LocalLocalizer.current.translate("app.location.give.permission"),
            color = Color.White
        )
    }
    val tryAgainButton: @Composable RowScope.() -> Unit = {
        Text(
            LocalLocalizer.current.translate("app.try_again"),
            color = Color.White
        )
    }
}
