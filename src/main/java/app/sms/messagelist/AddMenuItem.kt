/*
 * Offers an add entry whose click, through AddToContactClick, reports ADD_TO_CONTACT for the
 * unchanged target and then clears pendingAction.
 */
package app.sms.messagelist

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.message.state.FieldValue
import app.sms.messagelist.ContactAction
import app.ui.LocalLocalizer

@Composable
fun AddMenuItem(
    onAction: (String, ContactAction) -> Unit,
    target: String,
    pendingAction: MutableState<FieldValue?>
) {
    ActionMenuItem(
        icon = ContactActionIcons.addIcon,
        name = LocalLocalizer.current.translate("app.add"),
        onClick = AddToContactClick(
            onAction = onAction,
            target = target,
            pendingAction = pendingAction,
        )
    )
}
