/*
 * Provides the RowScope content lambda for the always-ask SIM dropdown item, delegating to
 * SimAlwaysAskItemLambda.
 */
package app.ephone.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object SimAlwaysAskItemContent {
    val simAlwaysAskContent: @Composable RowScope.() -> Unit = { SimAlwaysAskItemLambda(this) }
}
