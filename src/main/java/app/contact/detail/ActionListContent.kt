/*
 * Shows one icon button for each distinct mimeType in the model's actions. Duplicates are dropped
 * so the first action wins, and the original order is kept. A b_2.a call is placed between
 * neighbouring buttons. A click passes the action's mimeType and id to onActionClick.
 */
package app.contact.detail

import androidx.compose.foundation.layout.b_2
import androidx.compose.foundation.layout.f_2
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.style.ComposeStyles
import app.compose.util.ComposeUtils
import contact.ContactAction
import contact.ContactMessengerViewModel

class ActionListContent(
    private val actionsModel: ContactMessengerViewModel,
    private val onActionClick: (mimeType: String, rawContactId: String) -> Unit,
    private val iconSize: Float,
) {
    @Composable
    operator fun invoke() {
        // Remove Duplicates
        val linkedHashSet: HashSet<String> = HashSet()
        val temp1: ArrayList<ContactAction> = ArrayList()
        actionsModel.actions.forEach {
            if (linkedHashSet.add(it.mimeType)) {
                temp1.add(it)
            }
        }

        // For example, actions sms(A), call(B), sms(C) become [A, B], so two buttons.
        temp1.forEach { action ->
            IconButton(
                onClick = { onActionClick(action.mimeType, action.id) },
                content = {
                    Icon(
                        imageVector = action.image,
                        contentDescription = actionsModel.name,
                        modifier = ComposeUtils.withStyle(f_2.o(Modifier, iconSize), ComposeStyles.iconStyle()),
                    )
                },
            )

            // The list has no duplicate mimeTypes, so only the final button skips this call. The
            // loop body never runs on an empty list, so last() cannot throw there.
            if (temp1.last().mimeType != action.mimeType) {
                b_2.a(f_2.s(Modifier, 4))
            }
        }
    }
}
