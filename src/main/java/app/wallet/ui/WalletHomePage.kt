package app.wallet.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ephone.wallet.core.domain.models.ChildWalletAccount
import app.ephone.wallet.core.domain.models.WalletConfig
import app.ephone.wallet.core.domain.models.WalletTransaction
import app.ephone.wallet.core.state.WalletStatus.RegistrationState
import app.prinevik.RemoteAnimation
import app.ui.localizeComposable
import app.ussd.UssdInputs
import com.jalvelio.ephone.R
import java.text.NumberFormat
import ussd.ui.showUssdInputs
import wallet.WalletActions

/**
 * The wallet home (WalletStatus.Home): the header (the child account's balance card, the wallet's
 * action buttons, the recent-transactions title) over the child account's transactions, newest
 * first; the wallet's twin of app.banking.home.BankHomePage. Composed only with a selected wallet.
 */
@Composable
fun WalletHomePage(model: WalletScreenState, controller: WalletActions) {
    val configState = remember(model) { mutableStateOf(model.selectedWallet!!) }
    val transactions = model.childAccount?.transactions.orEmpty()
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        item { WalletHeaderItem(model, controller, configState) }
        if (transactions.isEmpty()) {
            item(content = WalletPlaceholders.noTransactionsContent)
        } else {
            items(transactions.asReversed()) { TransactionItem(it) }
        }
    }
}

/**
 * The child account's card: holder, number and balance, the balance masked while hidden; the eye
 * toggles it, the refresh button asks the carrier for the balance again (a spinner while it runs).
 */
@Composable
fun ChildAccountCard(
    account: ChildWalletAccount,
    isActivating: Boolean,
    isHidden: Boolean,
    simOperator: String?,
    primaryColor: Color,
    onRefresh: () -> Unit,
    onToggleVisibility: () -> Unit
) {
    val balanceText = when {
        isHidden -> "****.**"
        account.balance == null -> "--.--"
        else -> NumberFormat.getNumberInstance().format(account.balance) + " " + account.currency.symbol
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .background(MaterialTheme.colors.surface, RoundedCornerShape(16.dp))
            .padding(16.dp)
    ) {
        Text(account.accountName.orEmpty())
        Text(account.phoneNumber)
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(balanceText, modifier = Modifier.weight(1f))
            IconButton(onClick = onToggleVisibility) {
                Icon(
                    if (isHidden) Icons.Filled.VisibilityOff else Icons.Filled.Visibility,
                    contentDescription = "Hide/unHide balance"
                )
            }
            if (isActivating) {
                CircularProgressIndicator(modifier = Modifier.size(24.dp), color = primaryColor)
            } else {
                IconButton(onClick = onRefresh) {
                    Icon(Icons.Filled.Refresh, contentDescription = "Refresh balance")
                }
            }
        }
    }
}

/**
 * One transaction row: the other party's number, then the amount in the transaction's currency.
 */
@Composable
fun TransactionItem(transaction: WalletTransaction) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(transaction.phoneNumber, modifier = Modifier.weight(1f))
        Text(NumberFormat.getNumberInstance().format(transaction.amount) + " " + transaction.currency)
    }
}

/**
 * Registration with the wallet (WalletStatus.RegistrationState): the wallet's logo over the
 * registration's USSD inputs; a submit goes to accountLinkHandler.
 */
@Composable
fun RegistrationScreen(
    selectedSim: WalletConfig,
    registrationState: RegistrationState,
    accountLinkHandler: (UssdInputs) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxSize().padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        WalletLogo(selectedSim)
        Spacer(Modifier.height(16.dp))
        showUssdInputs(
            inputNodes = registrationState.inputs,
            isLoading = registrationState.isRegistering,
            onSubmit = accountLinkHandler
        )
    }
}

/**
 * No wallet for the SIM's carrier: the wallet's twin of app.banking.home.EmptyStateComponents.
 */
@Composable
fun NoWalletFoundScreen(modifier: Modifier = Modifier) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            RemoteAnimation(resId = R.raw.nothing_found, modifier = Modifier.size(320.dp))
            Spacer(Modifier.height(16.dp))
            Text(
                text = localizeComposable("app.wallet.no_wallet_found"),
                modifier = Modifier.padding(16.dp),
                textAlign = TextAlign.Center
            )
        }
    }
}
