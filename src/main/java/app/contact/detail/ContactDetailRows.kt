package app.contact.detail

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Launch
import androidx.compose.material.icons.filled.Message
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import app.ephone.navigation.routes.BankSendMoneyRouteParam
import app.ephone.navigation.routes.WalletSendMoneyRouteParam
import contact.ContactAddressViewModel
import contact.ContactEmailViewModel
import contact.ContactItemViewModel
import contact.ContactMessengerViewModel
import contact.ContactServiceAccount
import kotlinx.coroutines.launch

// The action ends of ContactDetails' rows (ContactInfoRow's content).

/** A phone row: call the number, or write to it. */
@Composable
fun ContactActionRowLabel(
    padding: Dp,
    phone: ContactItemViewModel,
    onCall: (phoneNumber: String) -> Unit,
    onSms: (phoneNumber: String) -> Unit,
) {
    Row {
        IconButton(onClick = PhoneNumberClick(onCall, phone)::invoke) { CallIconContent(padding.value)() }
        Spacer(Modifier.width(padding / 2))
        IconButton(onClick = ContactCopyLambda(onSms, phone)) { Icon(Icons.Filled.Message, contentDescription = "Message") }
    }
}

/** An email row: copy the address, or write a mail to it. */
@Composable
fun ContactCopyLabel(padding: Dp, email: ContactEmailViewModel, onEmail: (email: String) -> Unit) {
    CopyAndOpenButtons(padding, email.email, EmailClickAction(onEmail, email)) { EmailLabel(padding) }
}

/** An address row: open the address in the maps app, or copy it. */
@Composable
fun ContactCopyLabel(padding: Dp, address: ContactAddressViewModel, onOpenAddress: (address: String) -> Unit) {
    CopyButtonRow(onOpenAddress, address, padding)
}

@Composable
private fun CopyAndOpenButtons(padding: Dp, text: String, onOpen: () -> Unit, openIcon: @Composable () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    Row {
        IconButton(onClick = { scope.launch { CopyToClipboardCoroutine(context, text)() } }) {
            Icon(Icons.Filled.ContentCopy, contentDescription = "Copy")
        }
        Spacer(Modifier.width(padding / 2))
        IconButton(onClick = onOpen, content = openIcon)
    }
}

/**
 * A messenger account row: one button per action, the first of each mime type only; a tap opens
 * the contact's data row of that mime type in the messenger app.
 */
@Composable
fun ContactMessengerActions(
    account: ContactMessengerViewModel,
    onOpenApp: (mimeType: String, id: String) -> Unit,
    padding: Dp,
) {
    Row {
        account.actions.distinctBy { it.mimeType }.forEach { action ->
            IconButton(onClick = { onOpenApp(action.mimeType, action.id) }) {
                Icon(Icons.Filled.Launch, contentDescription = account.name)
            }
            Spacer(Modifier.width(padding / 4))
        }
    }
}

/** An important date row's mark (the date itself is the row's text). */
@Composable
fun ImportantDateRow(padding: Dp) {
    Spacer(Modifier.width(padding / 2))
    CalendarButtonContent(padding.value)()
}

/** A bank account row: send money to this account (the bank of the account's config). */
@Composable
fun BankSendMoneyAction(
    account: ContactServiceAccount.ContactBankAccountViewModel,
    padding: Dp,
    onBankSendMoney: (params: BankSendMoneyRouteParam) -> Unit,
) {
    Spacer(Modifier.width(padding / 2))
    IconButton(onClick = {
        onBankSendMoney(
            BankSendMoneyRouteParam(
                currentBankConfig = account.configId,
                sendingToBankConfigId = account.configId,
                sendingToBankAccount = account.bankAccountName to account.bankAccountNumber,
            )
        )
    }) { SendMoneyIcon(padding) }
}

/** A wallet account row: its wallet and number, and send money to it once that wallet is set up. */
@Composable
fun WalletSendMoneyAction(
    isWalletAccountSetup: (walletId: String) -> Boolean,
    account: ContactServiceAccount.ContactWalletAccountViewModel,
    padding: Dp,
    onWalletSendMoney: (params: WalletSendMoneyRouteParam) -> Unit,
) {
    ContactInfoRow(label = account.walletName, value = account.walletPhoneNumber) {
        if (isWalletAccountSetup(account.configId)) {
            Spacer(Modifier.width(padding / 2))
            IconButton(onClick = {
                onWalletSendMoney(
                    WalletSendMoneyRouteParam(
                        currentWalletConfigId = account.configId,
                        sendingToWallet = account.configId,
                        sendingToPhoneNumber = account.walletPhoneNumber,
                    )
                )
            }) { SendMoneyIcon(padding) }
        }
    }
}
