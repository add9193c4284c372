/*
 * Renders a contact's details as one rounded surface card. Each phone, email, address, messenger
 * account, service account and important date in the ContactViewModel becomes a ContactInfoRow
 * with a trailing action composable. Every user action goes out through the callback parameters.
 * Rows are built as deferred lambdas, joined in a fixed order and drawn with dividers between
 * them, or replaced by a localized placeholder when there are none.
 */
package app.contact.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.ephone.navigation.routes.BankSendMoneyRouteParam
import app.ephone.navigation.routes.WalletSendMoneyRouteParam
import app.ui.LocalLocalizer
import app.ui.modifier.applyStyle
import app.ui.theme.dividerStyle
import contact.ContactServiceAccount
import contact.ContactViewModel

/**
 * The bank predicate decides here whether the bank send-money action appears, while the wallet
 * predicate is handed on to WalletSendMoneyAction.
 */
@Composable
fun ContactDetails(
    model: ContactViewModel,
    onCall: (phoneNumber: String) -> Unit,
    onSms: (phoneNumber: String) -> Unit,
    onEmail: (email: String) -> Unit,
    onOpenAddress: (address: String) -> Unit,
    onOpenApp: (mimeType: String, id: String) -> Unit,
    onBankSendMoney: (params: BankSendMoneyRouteParam) -> Unit,
    onWalletSendMoney: (params: WalletSendMoneyRouteParam) -> Unit,
    isBankAccountSetup: (ncpi: String) -> Boolean,
    isWalletAccountSetup: (walletId: String) -> Boolean,
) {
    // One 16dp value is reused for the card's inner padding, every action's padding and the
    // spacing around dividers and the placeholder, so changing it moves all spacing together.
    val padding = 16.dp
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(12.dp))
            .background(MaterialTheme.colors.surface)
            .padding(padding),
    ) {
        // Each map only builds a composable lambda per entry; nothing draws until the loop below
        // invokes them, which lets sections be joined and counted first.
        val phoneItems = model.phones.map { phone ->
            @Composable {
                ContactInfoRow(
                    label = "${phone.type} Phone",
                    value = phone.value.replace(" ", ""),
                    hint = null,
                ) {
                    ContactActionRowLabel(padding, phone, onCall, onSms)
                }
            }
        }

        val emailItems = model.emails.map { email ->
            @Composable {
                ContactInfoRow(label = "${email.type} Email", value = email.email, hint = null) {
                    ContactCopyLabel(padding, email, onEmail)
                }
            }
        }

        val addressItems = model.addresses.map { address ->
            @Composable {
                ContactInfoRow(
                    label = "${address.type} Address",
                    value = address.name,
                    hint = null,
                ) {
                    ContactCopyLabel(padding, address, onOpenAddress)
                }
            }
        }

        val messengerItems = model.messengerAccounts.map { account ->
            @Composable {
                ContactInfoRow(
                    label = account.name,
                    value = account.data,
                    hint = null,
                ) {
                    ContactMessengerActions(account, onOpenApp, padding)
                }
            }
        }

        val serviceAccounts = model.serviceAccounts.map { account ->
            @Composable {
                // A service account that is neither bank nor wallet still yields an entry that
                // draws nothing but still counts for dividers.
                when (account) {
                    is ContactServiceAccount.ContactBankAccountViewModel -> {
                        // A non-blank account name is wrapped in parentheses: number "1234" with
                        // name "Savings" gives "1234 (Savings)", while a null or blank name gives
                        // "1234 ".
                        val code = if (!account.bankAccountName.isNullOrBlank()) "(${account.bankAccountName})" else ""
                        ContactInfoRow(
                            label = account.bankName,
                            value = "${account.bankAccountNumber} $code",
                            hint = null,
                        ) {
                            // Without a set-up configId the row still shows bank name and number,
                            // just with no action.
                            if (isBankAccountSetup(account.configId)) BankSendMoneyAction(account, padding, onBankSendMoney)
                        }
                    }
                    is ContactServiceAccount.ContactWalletAccountViewModel -> {
                        ContactInfoRow(label = null, value = null, hint = null) {
                            WalletSendMoneyAction(isWalletAccountSetup, account, padding, onWalletSendMoney)
                        }
                    }
                    else -> {}
                }
            }
        }

        val dateItems = model.importantDates.map { date ->
            @Composable {
                ContactInfoRow(label = date.type, value = date.date) {
                    ImportantDateRow(padding)
                }
            }
        }

        // Display order is dates, addresses, emails, service accounts, messengers, then phones;
        // the leading filtered list adds no entries.
        val items = listOf<(@Composable () -> Unit)?>(null, null).filterNotNull() +
            (dateItems + (addressItems + (emailItems + (serviceAccounts + (messengerItems + phoneItems)))))

        if (items.isEmpty()) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = padding)
                    .applyStyle(dividerStyle())
            ) {
                Text(LocalLocalizer.current.translate("app.contact.no_details", emptyMap()))
            }
        } else {
            items.forEachIndexed { i, action ->
                action()
                // Dividers go only between entries, so three entries draw two and a single entry
                // draws none.
                if (i < items.size - 1) {
                    Divider(
                        modifier = Modifier.applyStyle(dividerStyle()).padding(vertical = padding),
                        thickness = 1.dp,
                    )
                }
            }
        }
    }

}

/**
 * Shows whichever of label, value and hint are non-null as texts in one full-width, vertically
 * centred row, then the caller's content.
 */
@Composable
fun ContactInfoRow(
    label: String? = null,
    value: String? = null,
    hint: String? = null,
    content: @Composable () -> Unit,
) {
    BoxWithConstraints {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            label?.let { Text(it) }
            value?.let { Text(it) }
            hint?.let { Text(it) }
            content()
        }
    }
}
