/*
 * Builds the detail page for a phone number that is not a saved contact, connecting each action
 * and navigator callback to a coroutine, a store or a system launcher. The composable first
 * gathers its inputs: a composition-bound coroutine scope, the activity, the action-enabled flag,
 * the balance-transfer state, the observed bank and wallet account lists and the call-blocking
 * store. It then packs the action lambdas into a model and hands that model to
 * NonContactDetailPage together with an anonymous ContactNavigator. The action lambdas launch on
 * the remembered scope, while the bank and wallet send-money flows launch on a fresh IO scope. The
 * collected account lists are read back through hasBankAccount and hasWalletAccount.
 */
package app.contact.detail

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.core.app.ShareCompat
import app.bank.ussd.BankAccountRepository
import app.wallet.result.WalletAccountStore
import app.ephone.banking.core.domain.models.BankAccount
import app.ephone.banking.core.state.selector.BankSelectorStore
import app.ephone.call.core.state.callBlocking.CallBlockingEvent
import app.ephone.call.core.state.callBlocking.CallBlockingStore
import app.ephone.features.telecom.renmelix.presentation.stateAdapters.CallMeBackResultNotifier
import app.ephone.features.telecom.renmelix.presentation.stateAdapters.isContactActionsEnabled
import app.ephone.navigation.routes.BankRouteParam
import app.ephone.navigation.routes.BankSendMoneyRouteParam
import app.ephone.navigation.routes.WalletRouteParam
import app.ephone.navigation.routes.WalletSendMoneyRouteParam
import app.ephone.navigation.state.NavigationStore
import app.ephone.telecom.balance_transfer.presentation.adapters.BalanceTransferResultNotifierFor
import app.ephone.telecom.balance_transfer.presentation.adapters.rememberBalanceTransferRequestState
import app.ephone.wallet.core.domain.models.WalletAccount
import app.ephone.wallet.core.state.selector.WalletSelectorStore
import selector.ContactPhoneDiscriminatorView
import app.ussd.runner.GoalExecutor
import sk.UssdStep
import routes.BankRoutes
import routes.WalletRoutes
import navigation.NavDestination
import telephony.CallScreenItem
import dialer.Dialer
import launchers.AddressLauncher
import launchers.Launchers
import app.startup.AppStoreContext
import com.jalvelio.ephone.modules.contacts.presentation.composables.contactDetail.NonContactDetailPage
import com.jalvelio.ephone.modules.contacts.presentation.composables.contactDetail.NonContactDetailPageJob
import com.jalvelio.ephone.modules.contacts.presentation.composables.contactDetail.checkNumberThenPerform
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get

/**
 * Holds one stateless composable, so everything it needs comes from its parameters, Koin and the
 * composition.
 */
object ContactDetailScreen {
    @Composable
    fun contactDetailPage(
        phoneNumber: String,
        goalExecutor: GoalExecutor = get()
    ) {
        // Jobs launched here are cancelled when the page leaves composition, so the action
        // coroutines stop with the page.
        val coroutineScope = rememberCoroutineScope()
        // ShareCompat.IntentBuilder below starts the chooser from this Activity.
        val activity = LocalContext.current as Activity
        // Passed on as isCallMeBackRequesting in the actions model.
        val isEnabled = isContactActionsEnabled(phoneNumber)
        // Reading .value during composition makes the page recompose when the transfer state
        // changes.
        val balanceTransferRequestState = rememberBalanceTransferRequestState(phoneNumber)

        CallMeBackResultNotifier()
        BalanceTransferResultNotifierFor(phoneNumber, UssdStep.CONTACT_ACTIONS)
        ContactPhoneDiscriminatorView.Content()

        // Kept in remember so the expanded flag survives recomposition. It starts collapsed and
        // resets when the page leaves composition.
        val isExpensionOpened = remember { mutableStateOf(false) }
        // Until the flow's first emission this holds an empty list, so hasBankAccount answers
        // false for every configId until then.
        val bankAccountInfoStore: State<List<BankAccount>> =
            get<BankAccountRepository>().observeAccounts()
                .collectAsState(emptyList())

        val walletAccountsInfo: State<List<WalletAccount>> =
            get<WalletAccountStore>().observeAccounts()
                .collectAsState(emptyList())

        // Not collected as state. onToggleBlocked reads its current state only at click time, so a
        // change in blocked numbers does not recompose the page.
        val callBlocking = get<CallBlockingStore>()

        val context = LocalContext.current

        // Rebuilt on every recomposition, so isExpanded and isBalanceTransferring always carry the
        // latest values.
        val nonContactDetailPageModel = NonContactDetailPageModel(
            phoneNumber = phoneNumber,
            actionsModel = ContactActionsModel(
                isCallMeBackRequesting = isEnabled,
                isBalanceTransferring = balanceTransferRequestState.value,
                onCall = {
                    coroutineScope.launch {
                        // Constructs the job with the number and executor, then invokes it at once
                        // inside the coroutine.
                        NonContactDetailPageJob(phoneNumber, goalExecutor)()
                    }
                },
                onSms = {
                    coroutineScope.launch {
                        ContactNumberCoroutine(phoneNumber)()
                    }
                },
                onShare = {
                    when (it) {
                        // Share the number as plain text through the system chooser
                        ShareFormat.FILE -> ShareCompat.IntentBuilder(activity)
                            .setText(phoneNumber)
                            .setType("text/plain")
                            .startChooser()
                        else -> Unit
                    }
                },
                isExpanded = isExpensionOpened.value,
                onToggleExpand = {
                    isExpensionOpened.value = !isExpensionOpened.value
                },
                onSendCallMeBack = {
                    coroutineScope.launch {
                        CallMeBackCoroutine(phoneNumber)()
                    }
                },
                onSendPackage = {
                    coroutineScope.launch {
                        NavigateToPackageCoroutine(phoneNumber)()
                    }
                },
                onTransferBalance = {
                    coroutineScope.launch {
                        BalanceTransferCoroutine(phoneNumber)()
                    }
                },
                onCopy = {
                    coroutineScope.launch {
                        CopyToClipboardCoroutine(context, phoneNumber)()
                    }
                }
            )
        )

        NonContactDetailPage(
            nonContactDetailPageModel,
            object : ContactNavigator {
                // Starring does nothing for a number that has no contact.
                override fun onToggleStarred() = Unit
                override fun onBack() {
                    // Back removes the current destination from the navigation store.
                    NavigationStore.popCurrent()
                }

                override fun onNumberClick(number: String) {
                    // Opens the dialer with this number and a null second argument.
                    Dialer.open(number, null)
                }

                override fun onAddressClick(address: String) {
                    AddressLauncher.open(address)
                }

                // Data clicks are ignored on this page.
                override fun onDataClick(mimeType: String, id: String) {}

                override fun onEmailClick(email: String) {
                    AppStoreContext.context.startActivity(Launchers.email(email))
                }

                // The goal runs only inside checkNumberThenPerform's callback and receives the
                // value that callback supplies, not the raw onCall string.
                override fun onCallClick(onCall: String) {
                    coroutineScope.launch {
                        checkNumberThenPerform(onCall) {
                            goalExecutor.execute(CallScreenItem.NonContactAction, it)
                        }
                    }
                }

                override fun onEditClick() {}

                override fun onToggleBlocked() {
                    // Ask to block the number, or to unblock it when it is already blocked
                    val blockNumbers = callBlocking.currentState.blockedNumbers
                    // Example: if phoneNumber is absent from blockedNumbers, the block
                    // confirmation is dispatched, and if it is present, the unblock confirmation
                    // is dispatched instead.
                    val event = if (!blockNumbers.contains(phoneNumber)) {
                        CallBlockingEvent.ShowBlockNumberConfirmation(phoneNumber)
                    } else {
                        CallBlockingEvent.ShowUnblockNumberConfirmation(phoneNumber)
                    }
                    callBlocking.dispatch(event)
                }

                override fun onBankSendMoney(param: BankSendMoneyRouteParam) {
                    // A new IO scope is not tied to the composition, so selection and navigation
                    // can finish even after the page has left composition.
                    CoroutineScope(Dispatchers.IO).launch {
                        // The selector callback supplies the chosen bank and whether it is the
                        // default, and the destination below is built from both.
                        BankSelectorStore.withBankSelector { bank, isDefault ->
                            var newParam: BankSendMoneyRouteParam = param
                            // The send-money destination always carries the chosen bank's id as
                            // currentBankConfig, while the remaining fields come from param.
                            val newDest: NavDestination = NavDestination.RouteDestination(
                                BankRoutes.bankSendMoneyRoute,
                                newParam.copy(currentBankConfig = bank.id)
                            )
                            // With a default bank, the user goes straight to send money. Otherwise
                            // the bank route opens with that bank preferred and the send-money
                            // destination encoded as the afterLinking URL, so linking can lead on
                            // to the transfer.
                            if (isDefault) {
                                NavigationStore.push(newDest)
                            } else {
                                NavigationStore.push(
                                    NavDestination.RouteDestination(
                                        route = BankRoutes.bankRoute,
                                        param = BankRouteParam(
                                            preferredBankConfig = bank.id,
                                            afterLinking = NavDestination.NavDestinationUtils.toUrl(
                                                newDest
                                            )
                                        )
                                    )
                                )
                            }
                        }
                    }
                }

                override fun hasBankAccount(configId: String): Boolean {
                    // True when any observed bank account has this configId. Duplicates do not
                    // matter because find stops at the first match.
                    return bankAccountInfoStore.value.find { it.configId == configId } != null
                }

                override fun onWalletSendMoney(param: WalletSendMoneyRouteParam) {
                    CoroutineScope(Dispatchers.IO).launch {
                        // Mirrors the bank flow: the selected wallet's id goes into the send-money
                        // param, and isDefault picks between a direct push and the wallet route.
                        WalletSelectorStore
                            .withDefaultSelector { wallet, isDefault ->
                                val newDest = NavDestination.RouteDestination(
                                    WalletRoutes.walletSendMoneyRoute,
                                    param.copy(currentWalletConfigId = wallet.id)
                                )
                                // Example: if the wallet is not the default, the user lands on
                                // walletRoute with preferredWalletConfig set to its id, and
                                // afterLinking points back to walletSendMoneyRoute.
                                if (isDefault) {
                                    NavigationStore.push(newDest)
                                } else {
                                    NavigationStore.push(
                                        NavDestination.RouteDestination(
                                            route = WalletRoutes.walletRoute,
                                            param = WalletRouteParam(
                                                preferredWalletConfig = wallet.id,
                                                afterLinking = NavDestination.NavDestinationUtils.toUrl(
                                                    newDest
                                                )
                                            )
                                        )
                                    )
                                }
                            }
                    }
                }

                override fun hasWalletAccount(configId: String): Boolean {
                    // Reads the latest collected wallet list, so it answers false before the first
                    // emission or when no account has this configId.
                    return walletAccountsInfo.value.find { it.configId == configId } != null
                }
            }
        )
    }
}
