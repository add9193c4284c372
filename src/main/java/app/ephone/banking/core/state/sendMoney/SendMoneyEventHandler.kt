/*
 * Middleware that turns send-money screen events into bank work. It checks the form held in the
 * next state, calls the bank transfer service for the recipient lookup and the transfer, and
 * answers by dispatching success or failure events back into the same flow. Success events are
 * handled on a second pass, where the outcome is written into the shared bank entity store as an
 * owner-name cache entry, a child account update or a transaction record. Store accounts are
 * matched to the screen by bank config id and by the current SIM subscription's iccId. Other
 * events save a bank account to a contact, leave the screen, or hand a transfer to an injected
 * callback.
 */
package app.ephone.banking.core.state.sendMoney

import app.ephone.action.core.state.ActionStore
import app.ephone.banking.core.domain.models.BankAccountOwnerCache
import app.ephone.banking.core.domain.models.BankTransaction
import app.ephone.banking.core.domain.models.SentTo
import app.ephone.banking.core.domain.models.TransactionDirection
import app.ephone.banking.core.domain.models.TransactionStatus
import app.ephone.banking.core.state.BankEntityEvent
import app.ephone.banking.core.state.BankEntityStore
import app.ephone.sim_management.core.state.SimSubscriptionSwitcherStore
import app.bank.ussd.AmountNotValid
import app.bank.ussd.BankAccountOwnerResult
import app.bank.ussd.BankError
import app.bank.ussd.BankTransferService
import app.bank.ussd.InvalidAccountNumber
import app.bank.ussd.NoSendMoneyConfig
import app.bank.ussd.ReasonRequired
import zenlalor.runBlockIfUnlocked
import zenlalor.SaveBankAccountRef
import kotlinx.coroutines.delay
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import redux.Middleware
import result.Result
import sendmoney.flow.BankSendMoneyState
import sendmoney.flow.SaveBankAccountParameter
import sendmoney.flow.SendMoneyPage
import java.util.regex.Pattern

/**
 * Both the account lookup and the bank service calls take the current SIM subscription from
 * simSubscriptionSwitcherStore. The class only invokes onNavigationPop and transfer, and gets no
 * result back from either.
 */
class SendMoneyEventHandler(
    val simSubscriptionSwitcherStore: SimSubscriptionSwitcherStore,
    private val bankEntityStore: BankEntityStore,
    val bankService: BankTransferService,
    private val onNavigationPop: () -> Unit,
    private val transfer: suspend (bankConfigId: String?, bankAccountNumber: String?, amount: Float?) -> Unit,
) : Middleware<BankSendMoneyState, BankSendMoneyEvents>, KoinComponent {
    /**
     * Bound to runBlockIfUnlocked. The send path passes a cancel lambda that dispatches
     * SendFailed(Cancelled) as the first argument and the service call as the second, so that
     * function decides which one runs.
     */
    private val withProgress: suspend (suspend () -> Unit, suspend () -> Unit) -> Unit = ::runBlockIfUnlocked
    /**
     * Held as a function value so the save step below can call it like a plain suspend function
     * with a SaveBankAccountParameter.
     */
    private val saveContact: suspend (SaveBankAccountParameter) -> Unit = SaveBankAccountRef::invoke

    /**
     * Handlers mostly read nextState, the state after this event was reduced, so fields set by the
     * same event are already visible; only BackRequested reads state. Follow-up events go through
     * dispatch, and each handler returns after the first failure it dispatches.
     */
    override suspend fun onEvent(
        dispatch: (BankSendMoneyEvents) -> Unit,
        events: BankSendMoneyEvents,
        state: BankSendMoneyState,
        nextState: BankSendMoneyState
    ) {
        when (events) {
            is BankSendMoneyEvents.BackRequested -> {
                // Pops only from the bank selection page, or from the send-for page when the
                // current config has exactly one send money config. A null config counts as zero
                // configs and does not pop, and on any other page nothing happens here.
                if (state.currentPage == SendMoneyPage.SELECT_BANK_PAGE ||
                    (state.currentPage == SendMoneyPage.SEND_FOR_PAGE
                            && (state.currentBankConfig?.sendMoneyConfigs?.size
                            ?: 0) == 1)
                ) {
                    onNavigationPop()
                }
            }
            is BankSendMoneyEvents.RecipientAccountOwnerRequested -> {
                // The sender's account is the first stored account whose configId equals the
                // current bank config id and whose simId equals the current subscription's iccId.
                // If there is no subscription or the config is null, the compared value is null
                // and only accounts with a null field match.
                val currentBankAccount = bankEntityStore.bankAccounts.firstOrNull {
                    it.configId == nextState.currentBankConfig?.id &&
                            it.simId == simSubscriptionSwitcherStore.getCurrentSubscription().getOrNull()?.iccId
                }
                if (currentBankAccount == null) {
                    dispatch(
                        BankSendMoneyEvents.RecipientAccountOwnerFailed(
                            BankError.NoActiveAccount
                        )
                    )
                    return
                }

                // A blank input, including an all-space string, becomes null and fails as
                // InvalidAccountNumber before any format check.
                val childBankAccountNumber =
                    nextState.receiverAccountNumber.takeIf { it.isNotBlank() }
                if (childBankAccountNumber == null) {
                    dispatch(BankSendMoneyEvents.RecipientAccountOwnerFailed(InvalidAccountNumber))
                    return
                }

                // Reuse an owner name the bank already verified, unless a fresh lookup was asked for
                val cachedAccountName = if (!events.avoidCache) {
                    // Only entries marked verifiedFromBank are reused. An unverified entry for
                    // this number, or no entry at all, gives null, and the lookup then goes to the
                    // service.
                    nextState.cachedBankAccounts[childBankAccountNumber]
                        .takeIf { it?.verifiedFromBank == true }?.accountName
                } else null

                val sendingToBank = nextState.sendingToBank
                if (sendingToBank == null) {
                    val error = NoSendMoneyConfig
                    dispatch(BankSendMoneyEvents.RecipientAccountOwnerFailed(error))
                    return
                }

                // matches() needs the whole recipient number to fit the target bank's pattern, not
                // just a part of it.
                val accountNumberFormat =
                    Pattern.compile(sendingToBank.accountNumberFormat)
                if (!accountNumberFormat.matcher(childBankAccountNumber).matches()) {
                    dispatch(BankSendMoneyEvents.RecipientAccountOwnerFailed(InvalidAccountNumber))
                    return
                }

                // These checks run before the cache return below, so a cached name never lets an
                // invalid number or a missing reason through.
                if (sendingToBank.isReasonRequired && nextState.reason.isBlank()) {
                    dispatch(BankSendMoneyEvents.RecipientAccountOwnerFailed(ReasonRequired))
                    return
                }
                // A cache hit dispatches RecipientAccountOwnerFound just like a service result, so
                // the name is written back to the cache with a new updatedOn time.
                if (!cachedAccountName.isNullOrBlank()) {
                    dispatch(
                        BankSendMoneyEvents.RecipientAccountOwnerFound(
                            BankAccountOwnerResult(
                                cachedAccountName
                            )
                        )
                    )
                    return
                }

                // Without a stored pin no service call is made, and the lookup fails as Cancelled.
                val pin = currentBankAccount.pin
                if (pin == null) {
                    dispatch(
                        BankSendMoneyEvents.RecipientAccountOwnerFailed(
                            BankError.Cancelled
                        )
                    )
                    return
                }

                // The service gets the target bank config, the pin, the recipient number and the
                // subscription result itself, not an unwrapped value. Its value or error is passed
                // on unchanged as Found or Failed.
                val result = bankService.initiateSendMoney(
                    sendingToBank,
                    pin,
                    childBankAccountNumber,
                    simSubscriptionSwitcherStore.getCurrentSubscription()
                )
                when (result) {
                    is Result.Success -> {
                        dispatch(
                            BankSendMoneyEvents.RecipientAccountOwnerFound(
                                result.value
                            )
                        )
                    }
                    is Result.Failure -> {
                        dispatch(
                            BankSendMoneyEvents.RecipientAccountOwnerFailed(
                                result.error
                            )
                        )
                    }
                }
            }
            is BankSendMoneyEvents.RecipientAccountOwnerFound -> {
                // The cache entry's number comes from nextState, and the bank id falls back to an
                // empty string when no target bank is set.
                val bankName = nextState.sendingToBank?.id ?: ""
                // verifiedFromBank = true is what lets the lookup path above reuse this name next
                // time.
                val cachedBankAccount = BankAccountOwnerCache(
                    events.owner.fullName,
                    nextState.receiverAccountNumber,
                    bankName,
                    verifiedFromBank = true,
                    updatedOn = System.currentTimeMillis()
                )
                bankEntityStore.dispatch(
                    BankEntityEvent.AddBankAccountOwnerCache(
                        listOf(cachedBankAccount),
                        true
                    )
                )
            }
            is BankSendMoneyEvents.RecipientAccountOwnerFailed -> {}
            // Checks run in a fixed order and stop at the first failure: config, sender account,
            // child account, recipient number, target bank, number format, amount, reason, pin.
            // Each failure is dispatched as SendFailed with its own error.
            BankSendMoneyEvents.SendRequested -> {
                val currentConfig = nextState.currentBankConfig
                if (currentConfig == null) {
                    dispatch(
                        BankSendMoneyEvents.SendFailed(
                            BankError.NoActiveConfig
                        )
                    )
                    return
                }
                val currentBankAccount = bankEntityStore.bankAccounts.firstOrNull {
                    it.configId == currentConfig.id &&
                            it.simId == simSubscriptionSwitcherStore.getCurrentSubscription().getOrNull()?.iccId
                }
                if (currentBankAccount == null) {
                    dispatch(BankSendMoneyEvents.SendFailed(BankError.NoActiveAccount))
                    return
                }

                // Money is sent from the first child account in children.values. An account with
                // no children fails as NoActiveChildAccount.
                val childBankAccount = currentBankAccount.children.values.firstOrNull()
                if (childBankAccount == null) {
                    dispatch(BankSendMoneyEvents.SendFailed(BankError.NoActiveChildAccount))
                    return
                }

                val receiverBankAccountNumber =
                    nextState.receiverAccountNumber.takeIf { it.isNotBlank() }
                if (receiverBankAccountNumber == null) {
                    dispatch(BankSendMoneyEvents.SendFailed(InvalidAccountNumber))
                    return
                }

                val reason = nextState.reason
                val sendToConfig = nextState.sendingToBank
                if (sendToConfig == null) {
                    val error = NoSendMoneyConfig
                    dispatch(BankSendMoneyEvents.SendFailed(error))
                    return
                }

                val accountNumberFormat =
                    Pattern.compile(sendToConfig.accountNumberFormat)
                if (!accountNumberFormat.matcher(receiverBankAccountNumber).matches()) {
                    dispatch(BankSendMoneyEvents.SendFailed(InvalidAccountNumber))
                    return
                }

                // The amount must parse as a Float, be at least 1, and lie within the target
                // bank's limits, with 0 and 1,000,000 used when limits is null. With no limits,
                // "0.5" fails the floor of 1, "2000000" exceeds 1,000,000 and "250" passes; with a
                // min of 10, "5" fails.
                val amount = nextState.amount.toFloatOrNull()
                val amountLimit = sendToConfig.limits
                if (amount == null || amount < 1 || (amount < (amountLimit?.min
                        ?: 0f)) || (amount > (amountLimit?.max ?: 1_000_000f))
                ) {
                    dispatch(BankSendMoneyEvents.SendFailed(AmountNotValid))
                    return
                }

                if (sendToConfig.isReasonRequired && reason.isBlank()) {
                    dispatch(BankSendMoneyEvents.SendFailed(ReasonRequired))
                    return
                }

                val pin = currentBankAccount.pin
                if (pin == null) {
                    dispatch(BankSendMoneyEvents.SendFailed(BankError.Cancelled))
                    return
                }

                // The service call runs inside withProgress. The first lambda is the cancel branch
                // that reports SendFailed(Cancelled), and results are dispatched only from inside
                // the second.
                withProgress({
                    dispatch(BankSendMoneyEvents.SendFailed(BankError.Cancelled))
                }) {
                    // The amount text is parsed again as a Double and turned back into a string,
                    // so "50" is sent as "50.0"; the checked Float travels in SendSuccessful
                    // instead. The recipient name comes from nextState.recipient, or is an empty
                    // string when it is absent.
                    val result = bankService.sendMoneyFromChild(
                        sendToConfig,
                        childBankAccount,
                        pin,
                        nextState.amount.toDouble().toString(),
                        receiverBankAccountNumber,
                        reason,
                        simSubscriptionSwitcherStore.getCurrentSubscription()
                    )
                    when (result) {
                        is Result.Success -> {
                            dispatch(
                                BankSendMoneyEvents.SendSuccessful(
                                    result.value,
                                    amount,
                                    childBankAccount,
                                    sendToConfig,
                                    receiverBankAccountNumber,
                                    nextState.recipient.getOrNull()?.fullName ?: ""
                                )
                            )
                        }
                        is Result.Failure -> {
                            dispatch(BankSendMoneyEvents.SendFailed(result.error))
                        }
                    }
                }
            }
            is BankSendMoneyEvents.SendSuccessful -> {
                // The child account is updated in the store only when the service returned an
                // updated child. A null updatedChild leaves it unchanged.
                events.result.updatedChild
                    ?.let {
                        val updateChildAccount = BankEntityEvent.UpdateChildAccount(
                            events.childBankAccount.accountNumber,
                            it,
                            false
                        )
                        bankEntityStore.dispatch(
                            updateChildAccount
                        )
                    }

                // Each successful send records a recipient entry marked SUCCESSFUL, with the
                // target bank name, number and name carried in the event.
                val sentTo =
                    SentTo.BankAccount(
                        events.sentToBank.bankName,
                        events.recipientAccountNumber,
                        events.recipientAccountName,
                        TransactionStatus.SUCCESSFUL
                    )
                // The transaction is stamped with the time this event is handled and uses the
                // child account's currency code. It is marked as a withdrawal and keeps the
                // service's session id and message.
                val transaction = BankTransaction(
                    events.amount,
                    events.childBankAccount.currency.currencyCode,
                    System.currentTimeMillis(),
                    TransactionDirection.WITHDRAW,
                    sentTo,
                    events.childBankAccount.accountNumber,
                    events.result.sessionId,
                    events.result.message
                )
                bankEntityStore.dispatch(BankEntityEvent.AddTransactions(listOf(transaction), true))
            }
            is BankSendMoneyEvents.AddBankAccountToContactEvents.SaveRequested -> {
                // Save fields come from the add-to-contact dialog in nextState. A missing dialog,
                // or a dialog with no bank config, fails as NoActiveConfigError.
                val saveParams = nextState.addBankAccountToContactDialog.getOrNull()
                val bankConfig = saveParams?.bankConfig
                if (saveParams == null || bankConfig == null) {
                    dispatch(
                        BankSendMoneyEvents.AddBankAccountToContactEvents.SaveFailed(
                            SendMoneyError.NoActiveConfigError
                        )
                    )
                    return
                }
                // The contact id and the account number must be non-blank. The account name may be
                // missing or blank, and is then saved as an empty string.
                val contactId = saveParams.contactId?.takeIf { it.isNotBlank() }
                if (contactId == null) {
                    dispatch(
                        BankSendMoneyEvents.AddBankAccountToContactEvents.SaveFailed(
                            SendMoneyError.InvalidContactError
                        )
                    )
                    return
                }
                val accountNumber = saveParams.accountNumber?.takeIf { it.isNotBlank() }
                if (accountNumber == null) {
                    dispatch(
                        BankSendMoneyEvents.AddBankAccountToContactEvents.SaveFailed(
                            SendMoneyError.AccountNotValidError
                        )
                    )
                    return
                }
                val accountName = saveParams.accountName?.takeIf { it.isNotBlank() } ?: ""
                // With no childAccountValidation the pattern is .*, which matches any number, so
                // only the blank check above applies.
                val accountNumberFormat =
                    Pattern.compile(bankConfig.childAccountValidation ?: ".*")
                if (!accountNumberFormat.matcher(accountNumber).matches()) {
                    dispatch(
                        BankSendMoneyEvents.AddBankAccountToContactEvents.SaveFailed(
                            SendMoneyError.AccountNotValidError
                        )
                    )
                    return
                }

                val params = SaveBankAccountParameter(
                    bankConfig.id,
                    contactId,
                    accountNumber,
                    accountName
                )
                // SaveSuccessful is dispatched one second after saveContact returns. If
                // saveContact throws, the delay and the success event are skipped.
                saveContact(params)
                delay(1000L)
                dispatch(
                    BankSendMoneyEvents.AddBankAccountToContactEvents.SaveSuccessful(
                        contactId,
                        events.openSendMoney
                    )
                )
            }
            is BankSendMoneyEvents.AddBankAccountToContactEvents.SaveSuccessful -> {
                // When openSendMoney is set, this builds a send-money action for the contact whose
                // param is the JSON-encoded map of contactId and an empty phone. It is dispatched
                // through the ActionStore taken from the global Koin context. When it is false,
                // the save ends here.
                if (events.openSendMoney) {

                    val contactBankAccount =
                        "https://deeplinks.example/action/bank_send_money_for_contact?param=" +
                                Json.encodeToString(
                                    mapOf(
                                        "contactId" to events.contactId,
                                        "phone" to ""
                                    )
                                )
                    GlobalContext.get().get<ActionStore>().dispatchAction(contactBankAccount)
                }
            }
            is BankSendMoneyEvents.TransferRequested -> {
                // The event's bank config id, account number and amount go to the injected
                // transfer callback as given, nulls included, with no checks here.
                transfer(
                    events.bankConfigId,
                    events.bankAccountNumber,
                    events.amount
                )
            }
            else -> {}
        }
    }
}
