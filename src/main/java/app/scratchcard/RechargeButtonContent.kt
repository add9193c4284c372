/*
 * Holds the recharge button's row content: 16 sp text translated from a fixed key with no
 * arguments, built once and reused.
 */
package app.scratchcard

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import app.ui.LocalLocalizer
import androidx.compose.material.Text

object RechargeButtonContent {
    val buttonContent: @Composable RowScope.() -> Unit = {
        Text(LocalLocalizer.current.translate("app.tele.recharge", emptyMap()), fontSize = 16.sp)
    }
}
