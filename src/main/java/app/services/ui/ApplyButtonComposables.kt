/*
 * Supplies button content as a row-scoped composable lambda that shows the localized apply label
 * with centered text.
 */
package app.services.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import app.ui.localizeComposable

val applyButtonLambda: @Composable RowScope.() -> Unit = {
    Text(localizeComposable("app.apply"), textAlign = TextAlign.Center)
}
