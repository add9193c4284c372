/*
 * Supplies the inner content for a pay button as a RowScope lambda, so it can be passed straight
 * to a Button's content slot.
 */
package app.credit.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import localization.LocalLocalizer

object PayButtonContent {
    /**
     * Text and icon use onPrimary to contrast with a primary-coloured button, and a 2dp spacer
     * separates them. The icon has no content description because the localized label already
     * names the action.
     */
    val payButton: @Composable RowScope.() -> Unit = {
        Text(
            text = LocalLocalizer.current.localize("app.pay", emptyMap()),
            color = MaterialTheme.colors.onPrimary,
        )
        Spacer(modifier = Modifier.width(2.dp))
        Icon(
            Icons.Filled.ChevronRight,
            contentDescription = null,
            tint = MaterialTheme.colors.onPrimary,
        )
    }
}
