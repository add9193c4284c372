package app.sms.messagelist

import androidx.compose.runtime.Composable
import app.ui.LocalLocalizer

/**
 * The actions of a tapped part of a message, shown in its popup. Each reports the part's text with
 * its action, then closes the popup through onDone.
 */
@Composable
fun CopyAction(text: String, onAnnotatedTextClicked: (String, ContactAction) -> Unit, onDone: () -> Unit) {
    ActionButton(null, LocalLocalizer.current.translate("app.copy")) {
        onAnnotatedTextClicked(text, ContactAction.COPY)
        onDone()
    }
}

@Composable
fun LinkActions(text: String, onAnnotatedTextClicked: (String, ContactAction) -> Unit, onDone: () -> Unit) {
    ActionButton(ContactActionIcons.openInBrowserIcon, LocalLocalizer.current.translate("app.open")) {
        onAnnotatedTextClicked(text, ContactAction.BROWSE)
        onDone()
    }
    ActionButton(null, LocalLocalizer.current.translate("app.contact.action.share")) {
        onAnnotatedTextClicked(text, ContactAction.SHARE)
        onDone()
    }
}

// A number can be called, saved, or sent money or airtime.
@Composable
fun PhoneActions(text: String, onAnnotatedTextClicked: (String, ContactAction) -> Unit, onDone: () -> Unit) {
    ActionButton(ContactActionIcons.callIcon, LocalLocalizer.current.translate("app.call")) {
        onAnnotatedTextClicked(text, ContactAction.CALL)
        onDone()
    }
    ActionButton(ContactActionIcons.addIcon, LocalLocalizer.current.translate("app.add")) {
        onAnnotatedTextClicked(text, ContactAction.ADD_TO_CONTACT)
        onDone()
    }
    ActionButton(ContactActionIcons.walletSendMoney, LocalLocalizer.current.translate("app.banking.send_money.send_money")) {
        onAnnotatedTextClicked(text, ContactAction.WALLET_SEND_MONEY)
        onDone()
    }
    ActionButton(ContactActionIcons.airtimeIcon, LocalLocalizer.current.translate("app.send_airtime")) {
        onAnnotatedTextClicked(text, ContactAction.SEND_AIRTIME)
        onDone()
    }
}

@Composable
fun AmountActions(text: String, onAnnotatedTextClicked: (String, ContactAction) -> Unit, onDone: () -> Unit) {
    ActionButton(null, LocalLocalizer.current.translate("app.contact.action.share")) {
        onAnnotatedTextClicked(text, ContactAction.SHARE)
        onDone()
    }
}
