/*
 * Holds a shared RowScope composable lambda rendering the translated app.call.send_message text,
 * for any slot that takes row content.
 */
package app.call.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import localization.LocalLocalizer

object DeclineComposables {

    val sendMessageLambda: @Composable RowScope.() -> Unit = {
        Text(LocalLocalizer.current.translate("app.call.send_message", emptyMap()))
    }

}
