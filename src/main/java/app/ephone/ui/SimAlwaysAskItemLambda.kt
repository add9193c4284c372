/*
 * Renders the dropdown item's text for the key app.call.setting_user_preferred_sim_always_ask,
 * using default Text styling.
 */
package app.ephone.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.ui.localizeComposable

object SimAlwaysAskItemLambda {
    @Composable
    operator fun invoke(dropdownScope: RowScope) {
        Text(localizeComposable("app.call.setting_user_preferred_sim_always_ask", null))
    }
}
