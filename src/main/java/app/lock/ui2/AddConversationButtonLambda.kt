/*
 * Shows the translated "app.sms.add.conversation" text, which ButtonSingletons wraps as button
 * content.
 */
package app.lock.ui2

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.ui.LocalLocalizer

class AddConversationButtonLambda {
    @Composable
    operator fun invoke() {
        Text(LocalLocalizer.current.translate("app.sms.add.conversation", emptyList()))
    }
}
