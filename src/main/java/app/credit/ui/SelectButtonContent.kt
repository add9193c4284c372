/*
 * Supplies the select button's inner content, which CreditItem passes as its Button content. It
 * matches the pay button layout but localizes the "app.select" key.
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

object SelectButtonContent {
    /**
     * The localized text is read at composition and followed by a 2dp gap and a decorative
     * chevron. Both are tinted onPrimary so they stand out on CreditItem's primary button
     * background.
     */
    val selectButton: @Composable RowScope.() -> Unit = {
        Text(
            text = LocalLocalizer.current.localize("app.select", emptyMap()),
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
