/*
 * Renders a banking home screen in Jetpack Compose. BankHomePage builds a lazy list: a header item
 * from HomeItemContent, then transaction rows or an empty-state item. It also shows a modal for
 * USSD input prompts while the SIM listener has pending input nodes, and shows a toast when a
 * balance refresh succeeds. BankChildAccountBalanceView draws a balance card that can mask the
 * amount, name and number, shows how long ago the balance was updated, and toasts non-USSD
 * failures. BankTransactionItem turns one transaction into a summary line and expands on tap to
 * show a selectable amount. User actions go back out through callbacks or BankHomeHandler calls;
 * none of these composables owns the account data.
 */
package app.banking.home

import app.bank.analytics.BankEventStore
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Cached
import androidx.compose.material.icons.outlined.GetApp
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material.icons.outlined.LockOpen
import androidx.compose.material.icons.outlined.SimCard
import androidx.compose.material.icons.outlined.Upload
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ephone.banking.core.domain.models.BankConfig
import app.ephone.banking.core.domain.models.BankTransaction
import app.ephone.banking.core.domain.models.ChildBankAccount
import app.ephone.banking.core.domain.models.SentTo
import app.ephone.banking.core.domain.models.TransactionDirection
import app.ephone.banking.core.state.BankEvents
import com.jalvelio.ephone.R
import app.ui.common.DoToastEffect
import app.ui.common.ModalDialog
import app.constants.ResourceKeys
import app.cache2.DateFormatter
import dates.humanize
import app.redux.flow.DisposableEntityEffect
import lanmetec.BankHomeHandler
import localization.formatTemplate
import localization.localizeComposable
import app.bank.ussd.BankError
import org.koin.androidx.compose.get
import app.prinevik.LoadingIndicator
import ussd.ui.showUssdInputs
import java.text.NumberFormat
import java.util.Currency
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

/**
 * Draws the balance card and keeps no state of its own for hiding or loading: the caller owns
 * isHidden and isLoading and is expected to change them in response to onToggleContentVisibility
 * and onRefreshBalance.
 */
@Composable
fun BankChildAccountBalanceView(
    modifier: Modifier = Modifier,
    childBankAccount: ChildBankAccount,
    failure: BankError?,
    onDismissFailure: () -> Unit,
    isLoading: Boolean,
    isHidden: Boolean,
    loadingColor: Color,
    onRefreshBalance: () -> Unit,
    onToggleContentVisibility: () -> Unit,
) {
    // Keyed on both the account and isHidden, so the text is rebuilt when either changes. The
    // hidden check comes first, so a masked card looks the same whether or not a balance is known.
    // A null balance yields an empty string, which the balance Text later replaces with "--.--".
    val balanceText: String by remember(childBankAccount, isHidden) {
        derivedStateOf {
            when {
                isHidden -> {
                    "****.**"
                }
                childBankAccount.balance == null -> {
                    ""
                }
                else -> {
                    // Uses the default locale's number grouping, capped at the currency's default
                    // fraction digits, with no minimum. For a two-digit currency in an English
                    // locale, 1234.567 becomes "1,234.57" and 1500.0 becomes "1,500", with no
                    // trailing zeros.
                    val nf =
                        NumberFormat.getInstance().apply {
                            maximumFractionDigits =
                                childBankAccount.currency.defaultFractionDigits
                            currency = childBankAccount.currency
                        }
                    nf.format(childBankAccount.balance)
                }
            }
        }
    }

    // Computed once per childBankAccount instance, so the "ago" label does not advance while the
    // same object stays on screen. It refreshes only when a new account value arrives.
    val lastUpdated =
        remember(childBankAccount) {
            val now = Clock.System.now()
            val time =
                now.minus(
                    Instant.fromEpochMilliseconds(childBankAccount.lastUpdatedOn)
                )
            // The stale flag is set only from two whole hours upward. For example, 90 minutes
            // gives inWholeHours 1, which is not stale, while 125 minutes gives 2, which is stale
            // and turns the label to the error color below.
            val showTimeInLoadingColor = time.inWholeHours > 1
            val lastUpdated =
                time.humanize(humanizeWithFrom = false)
            mutableStateOf(showTimeInLoadingColor to lastUpdated)
        }

    // Re-runs each time the failure value changes. A null failure and a RunUssdFailure both show
    // no toast. Any other error is described, and messages shorter than 20 characters pass true as
    // the second argument; for example, a 12-character message passes true.
    LaunchedEffect(failure) {
        if (failure == null) return@LaunchedEffect
        if (failure is BankError.RunUssdFailure) {
            return@LaunchedEffect
        }
        val message = failure.describe()
        DoToastEffect(message, message.length < 20)
    }

    // The first padding acts as an outer margin around the rounded surface, and the second pads
    // the content inside it. The card is fixed at 400dp wide.
    Column(
        modifier =
            modifier
                .width(400.dp)
                .padding(16.dp)
                .background(
                    color =
                        MaterialTheme.colors.surface,
                    shape = RoundedCornerShape(16.dp)
                )
                .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = localizeComposable("app.banking.balance")
                )
                Spacer(modifier = Modifier.height(0.dp))
                // Shows the localized "last updated" template filled with the trimmed humanized
                // time, or the lowercased "just now" text when that time is blank.
                Text(
                    text =
                        lastUpdated.value.second
                            .takeUnless { it.isBlank() }
                            ?.let {
                                localizeComposable(
                                    "app.banking.balance_last_updated",
                                    mapOf(
                                        "time" to it.trim()
                                    )
                                )
                            }
                            ?: localizeComposable(ResourceKeys.justNow).lowercase(),
                    modifier = Modifier.alpha(ContentAlpha.medium),
                    color =
                        if (lastUpdated.value.first)
                            MaterialTheme.colors.error
                        else MaterialTheme.colors.onSurface,
                    fontSize = 14.sp
                )
            }
            Spacer(modifier = Modifier.weight(1f))
            // Disabled while loading, so repeated taps do nothing until the caller clears
            // isLoading. The spinner, drawn in loadingColor, takes the icon's place during that
            // time.
            IconButton(
                onClick = onRefreshBalance,
                enabled = !isLoading,
            ) {
                if (isLoading) {
                    LoadingIndicator(color = loadingColor)
                } else {
                    Icon(
                        imageVector = Icons.Outlined.Cached,
                        contentDescription = null,
                    )
                }
            }
        }

        Spacer(modifier = Modifier.height(8.dp))

        Row(
            verticalAlignment = Alignment.Bottom,
            horizontalArrangement = Arrangement.Start
        ) {
            // A blank balanceText means a null balance and shows "--.--". A hidden balance already
            // arrives as "****.**" from the derived state above.
            Text(
                text = balanceText.ifBlank { "--.--" },
                fontSize = 28.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.width(4.dp))
            // The symbol comes from java.util.Currency for the default locale. For example, USD
            // shows "$" in a US locale but may show the code itself in other locales.
            val symbol = childBankAccount.currency.symbol
            Text(
                text = symbol,
                modifier =
                    Modifier
                        .alpha(ContentAlpha.medium)
                        .padding(start = 3.dp, bottom = 3.dp),
                fontSize = 14.sp
            )
            Spacer(modifier = Modifier.weight(1f))
            IconButton(
                onClick = onToggleContentVisibility,
            ) {
                Icon(
                    imageVector =
                        if (isHidden)
                            Icons.Outlined.Lock
                        else
                            Icons.Outlined.LockOpen,
                    contentDescription = "Hide/unHide balance"
                )
            }
        }

        Spacer(modifier = Modifier.height(16.dp))

        // The name row and its spacer appear only when accountName is non-null. When hidden, the
        // name is replaced by the localized "content hidden" text.
        childBankAccount.accountName?.let { accountName ->
            Text(
                text =
                    if (isHidden)
                        localizeComposable("app.content_hidden")
                    else
                        accountName,
                modifier = Modifier.alpha(ContentAlpha.high),
                fontFamily = FontFamily.Monospace
            )
            Spacer(modifier = Modifier.height(8.dp))
        }
        // When hidden, only the last four characters are kept. For example, "1234567890" becomes
        // "**** **** 7890", and a number shorter than four characters appears in full after the
        // mask.
        Text(
            text = if (isHidden)
                "**** **** ${childBankAccount.accountNumber.takeLast(4)}"
            else childBankAccount.accountNumber,
            modifier = Modifier.alpha(ContentAlpha.medium),
            fontFamily = FontFamily.Monospace
        )
    }
}

/**
 * Joins the screen-level model, the handler and the app event store into one scrolling page.
 */
@Composable
fun BankHomePage(
    model: AccountSummaryState,
    controller: BankHomeHandler
) {
    // Re-created when the model instance changes. It is null when there is no SIM listener state,
    // and in that case no input dialog is shown.
    val accountState by
    remember(model) { derivedStateOf { model.simListener } }

    // Requires model.selectedConfig to be set: the !! throws when this state's value is read while
    // it is null. The State itself, not its value, is handed to the header content.
    val childBankAccount: androidx.compose.runtime.State<BankConfig> =
    remember(model) { derivedStateOf { model.selectedConfig!! } }

    // Resolves the BankEventStore from the Koin container.
    val eventStore =
        get<BankEventStore>()

    // Reacts only to RefreshChildAccountBalanceSucceeded, with a fixed English toast; all other
    // events are ignored here.
    eventStore.DisposableEntityEffect { event ->
        when (event) {
            is BankEvents.Home.RefreshChildAccountBalanceSucceeded -> {
                DoToastEffect("Account balance refreshed", false)
            }
            else -> { /* noop */
            }
        }
    }

    // The dialog stays up while the listener state has input nodes. Dismissing it calls
    // cancelInput, and submitting forwards the collected inputs to submitInput.
    accountState?.let { state ->
        if (state.inputNodes.isNotEmpty()) {
            ModalDialog(
                onDismiss = { controller.cancelInput() }
            ) {
                showUssdInputs(
                    inputNodes = state.inputNodes,
                    onSubmit = { controller.submitInput(it.inputs) }
                )
            }
        }
    }

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        item {
            // Builds the header object from the model, the handler and the config state, then
            // invokes it to draw its content inside this first list item.
            HomeItemContent(
                state = model,
                viewModel = controller,
                bankConfigState = childBankAccount
            ).run { invoke() }
        }
        // Treats a null transactions value and a failed getOrNull the same as an empty list, so
        // both show the empty-state item instead of rows.
        val list = model.transactions?.getOrNull() ?: emptyList()
        if (list.isEmpty()) {
            item {
                EmptyTransactionsComposables.emptyTransactionsLambda(this)
            }
        } else {
            // newest transactions first
            items(
                list.asReversed()
            ) {
                // No keys are given to items, so rows are identified by their position in the
                // reversed list.
                BankTransactionItem(
                    transaction = it
                )
            }
        }
    }
}

@Composable
fun BankTransactionItem(
    modifier: Modifier = Modifier,
    transaction: BankTransaction
) {
    // The row's expanded flag is remembered without a key. Because list items have no keys, the
    // flag stays with the row's position, not with a particular transaction.
    var showContentVisible by remember { mutableStateOf(false) }

    val currency by
        remember(transaction) {
            derivedStateOf {
                // Currency.getInstance throws IllegalArgumentException when transaction.currency
                // is not a recognized ISO 4217 code.
                Currency.getInstance(transaction.currency)
            }
        }

    val amount by
        remember(transaction) {
            derivedStateOf {
                // Formats the same way as the balance card: default locale grouping, at most the
                // currency's default fraction digits, no minimum. For example, amount 1500 with a
                // two-digit currency gives "1,500", and 12.5 gives "12.5".
                val nf =
                    NumberFormat.getInstance().apply {
                        maximumFractionDigits =
                            currency.defaultFractionDigits
                        this.currency = currency
                    }
                val text = nf.format(transaction.amount.toFloat())
                text
            }
        }

    val asString by
        remember(transaction) {
            derivedStateOf {
                // Builds a pair of counterpart and bank name, either of which may be null. Airtime
                // gives two nulls. A bank account uses the recipient name unless it equals
                // "Unknown" in any letter case, falling back to the account number. An action
                // keeps its name unless it is "Unknown", in which case the name becomes null.
                val actionInfo =
                    when (val v = transaction.sentTo) {
                        is SentTo.Airtime -> {
                            null to null
                        }
                        is SentTo.BankAccount -> {
                            val nameOrPhone: String? =
                                v.recipientAccountName
                                    .takeUnless {
                                        it.equals("Unknown", ignoreCase = true)
                                    } ?: v.recipientAccountNumber

                            nameOrPhone to // nullable
                                v.bankName // nullable
                        }
                        is SentTo.Action -> {
                            v.actionName
                                .takeUnless {
                                    it.equals("Unknown", ignoreCase = true)
                                } to // nullable
                                v.bankName // nullable
                        }
                    }

                // Every branch starts with the formatted amount and currency code, for example
                // "1,500 USD". Deposits and withdrawals then add the localized received-from or
                // sent-to phrase only when a counterpart exists, and the "via" phrase with the
                // bank name only when a bank exists.
                when (transaction.type) {
                    TransactionDirection.DEPOSIT ->
                        buildString {
                            append("$amount ${currency.currencyCode}")
                            val (actionName: String?, bankName: String?) =
                                actionInfo
                            if (actionName != null)
                                append(
                                    " " + formatTemplate(
                                        "app.banking.home.received_from",
                                        mapOf(
                                            "from" to actionName
                                        )
                                    )
                                )
                            if (bankName != null)
                                append(" " + formatTemplate("app.via", emptyMap()) + " $bankName")
                        }
                    TransactionDirection.WITHDRAW ->
                        buildString {
                            append("$amount ${currency.currencyCode}")
                            val (actionName: String?, bankName: String?) =
                                actionInfo
                            if (actionName != null)
                                append(
                                    " " + formatTemplate(
                                        "app.banking.home.sent_to",
                                        mapOf(
                                            "to" to actionName
                                        )
                                    )
                                )
                            if (bankName != null)
                                append(" " + formatTemplate("app.via", emptyMap()) + " $bankName")
                        }
                    TransactionDirection.AIRTIME -> {
                        // Uses the airtime recipient's phone number when sentTo is Airtime and has
                        // one. Otherwise it uses the localized "yourself" text, producing a line
                        // like "50 USD" followed by the "to" phrase and that target.
                        val phoneNumber =
                            (transaction.sentTo as? SentTo.Airtime)
                                ?.recipientPhoneNumber
                                ?: formatTemplate("app.banking.airtime.yourself", emptyMap())

                        buildString {
                            append("$amount ${currency.currencyCode}")
                            append(
                                " " + formatTemplate("app.to", emptyMap()) + " $phoneNumber"
                            )
                        }
                    }
                }
            }
        }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Tapping anywhere in the row toggles the expanded amount shown below it.
        Row(
            modifier =
                modifier
                    .padding(16.dp)
                    .clickable {
                        showContentVisible = !showContentVisible
                    },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Airtime rows use a drawable resource icon; all other types use a Material vector
            // icon chosen by direction.
            if (transaction.type == TransactionDirection.AIRTIME) {
                Icon(
                    painter = painterResource(R.drawable.airtime_light),
                    contentDescription = "",
                    modifier =
                        Modifier
                            .background(
                                color = MaterialTheme.colors.surface,
                                shape = CircleShape
                            )
                            .size(48.dp)
                            .padding(12.dp),
                    tint = MaterialTheme.colors.primary
                )
            } else {
                Icon(
                    imageVector =
                        when (transaction.type) {
                            TransactionDirection.DEPOSIT ->
                                Icons.Outlined.GetApp
                            TransactionDirection.WITHDRAW ->
                                Icons.Outlined.Upload
                            else ->
                                Icons.Outlined.SimCard
                        },
                    contentDescription = "",
                    modifier =
                        Modifier
                            .background(
                                color = MaterialTheme.colors.surface,
                                shape = CircleShape
                            )
                            .size(48.dp)
                            .padding(12.dp),
                    tint =
                        when (transaction.type) {
                            // Withdrawals are tinted with the error color, and deposits use the
                            // primary color.
                            TransactionDirection.WITHDRAW ->
                                MaterialTheme.colors.error
                            else ->
                                MaterialTheme.colors.primary
                        }
                )
            }

            Spacer(modifier = Modifier.width(16.dp))

            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // This when is used as a value without an else branch, so it must list every
                    // TransactionDirection case to compile.
                    Text(
                        text =
                            when (transaction.type) {
                                TransactionDirection.WITHDRAW ->
                                    localizeComposable("app.banking.withdraw")
                                TransactionDirection.DEPOSIT ->
                                    localizeComposable("app.banking.deposit")
                                TransactionDirection.AIRTIME ->
                                    localizeComposable("app.banking.airtime")
                            },
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    // The date is shown as relative text by DateFormatter, aligned to the right of
                    // the type label by the weighted spacer.
                    Text(
                        text =
                            DateFormatter.formatRelative(
                                transaction.date
                            ),
                    )
                }
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = asString,
                    modifier = Modifier.alpha(ContentAlpha.medium),
                    fontSize = 14.sp
                )
            }
        }
        // The expanded panel repeats only the formatted amount, without the currency code, inside
        // a SelectionContainer so the text can be selected and copied.
        AnimatedVisibility(visible = showContentVisible) {
            SelectionContainer(
                modifier =
                    Modifier
                        .padding(4.dp)
                        .background(
                            color = MaterialTheme.colors.surface,
                            shape = RoundedCornerShape(8.dp)
                        )
            ) {
                Text(text = amount)
            }
        }
    }
}
