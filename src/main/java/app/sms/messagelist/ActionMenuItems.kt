/*
 * Builds the popup entries for a value picked from a message: one action chosen by the value's
 * kind, then Copy and Share. Each entry's click handler passes target and a ContactAction to
 * onAction and then clears pendingAction, so a single click both reports the choice and dismisses
 * the pending value.
 */
package app.sms.messagelist

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.message.state.FieldValue
import app.sms.messagelist.ContactAction
import app.ui.LocalLocalizer
import app.ui.localizeComposable

@Composable
fun ActionMenuItems(
    onAction: (String, ContactAction) -> Unit,
    target: String,
    pendingAction: MutableState<FieldValue?>
) {
    // At most one typed entry is added here: Date gives a calendar entry, Phone a call, Email an
    // email, URL a browser entry and BankAccount a send-money entry. Null or any other kind falls
    // to the empty branch and adds nothing.
    when (pendingAction.value) {
        is FieldValue.Date -> {
            ActionMenuItem(
                icon = ContactActionIcons.calendarIcon,
                name = LocalLocalizer.current.translate("app.calender"),
                onClick = AddToCalendarClick(onAction, target, pendingAction),
            )
        }

        is FieldValue.Phone -> {
            ActionMenuItem(
                icon = ContactActionIcons.callIcon,
                name = LocalLocalizer.current.translate("app.call"),
                onClick = CallClick(onAction, target, pendingAction),
            )
        }

        is FieldValue.Email -> {
            ActionMenuItem(
                icon = ContactActionIcons.emailIcon,
                name = LocalLocalizer.current.translate("app.contact.email"),
                onClick = SendEmailClick(onAction, target, pendingAction),
            )
        }

        is FieldValue.URL -> {
            ActionMenuItem(
                icon = ContactActionIcons.openInBrowserIcon,
                name = LocalLocalizer.current.translate("app.open"),
                onClick = BrowseClick(onAction, target, pendingAction),
            )
        }

        is FieldValue.BankAccount -> {
            // Unlike the other labels, this one is resolved through localizeComposable instead of
            // LocalLocalizer.
            ActionMenuItem(
                icon = ContactActionIcons.walletSendMoney,
                name = localizeComposable("app.banking.send_money.send_money"),
                onClick = SendMoneyClick(onAction, target, pendingAction),
            )
        }

        else -> {

        }
    }

    // Copy and Share follow for every pending value, null included, so these two entries are
    // always present.
    ActionMenuItem(
        icon = null,
        name = LocalLocalizer.current.translate("app.copy"),
        onClick = CopyClick(onAction, target, pendingAction),
    )
    ActionMenuItem(
        icon = null,
        name = LocalLocalizer.current.translate("app.contact.action.share"),
        onClick = ShareClick(onAction, target, pendingAction),
    )
}
