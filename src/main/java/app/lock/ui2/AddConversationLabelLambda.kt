/*
 * Same translated add-conversation text as AddConversationButtonLambda, here backing the list-end
 * button's content.
 */
package app.lock.ui2

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.ui.LocalLocalizer

class AddConversationLabelLambda {
    @Composable
    operator fun invoke(): Unit = Text(LocalLocalizer.current.translate("app.sms.add.conversation", emptyList()))
}
