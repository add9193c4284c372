/*
 * Runs the side effects of the airtime purchase flow as redux middleware. onEvent hands each
 * event, with the state after reduction, to handleEvent, which acts on four event types and
 * ignores the rest. LoadConfigRequested reads the current configs and accounts, picks those
 * matching the config id and the active SIM, and dispatches them back to the reducer. The two buy
 * requests check the account, goals, amount and phone number and dispatch BuyAirtimeFailed at the
 * first problem; otherwise they pass the purchase to the session's runWithRetry with a
 * continuation object. AirtimeBoughtSuccessfully records a transaction in the WalletEntityStore
 * resolved from Koin.
 */
package app.ephone.wallet.core.state.airtime

import app.ephone.sim_management.core.state.SimSubscriptionSwitcherStore
import app.ephone.wallet.core.domain.models.SentTo
import app.ephone.wallet.core.domain.models.TransactionDirection
import app.ephone.wallet.core.domain.models.TransactionStatus
import app.ephone.wallet.core.domain.models.WalletTransaction
import app.ephone.wallet.core.state.WalletEntityEvent
import app.ephone.wallet.core.state.WalletEntityStore
import kotlinx.coroutines.flow.first
import optional.Optional
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import app.wallet.result.AmountOutOfRange
import app.wallet.result.InvalidPhoneNumber
import app.wallet.result.OperationNotValid
import app.wallet.result.WalletAccountStore
import app.wallet.result.WalletConfigRepository
import app.wallet.result.WalletError
import app.wallet.result.WalletRemoteApi
import app.wallet.result.WalletSession
import viewmodel.WalletBuyAirtimeState
import redux.Event
import redux.EventDispatchFunction
import redux.Middleware
import redux.State

/**
 * KoinComponent is implemented so the handler can resolve WalletEntityStore with get() while it
 * runs, rather than through the constructor.
 */
class BuyAirtimeEventHandler(
    val simSubscriptionSwitcherStore: SimSubscriptionSwitcherStore,
    private val walletConfigRepository: WalletConfigRepository,
    private val walletAccountRepository: WalletAccountStore,
    val walletService: WalletRemoteApi,
    private val walletEffectPort: WalletSession,
) : Middleware<State, Event>, KoinComponent {
    /**
     * Each branch returns after its work, so an event triggers at most one branch; events matching
     * none fall through with no effect.
     */
    suspend fun handleEvent(
        dispatch: EventDispatchFunction,
        event: WalletBuyAirtimeEvents,
        state: WalletBuyAirtimeState
    ) {
        if (event is WalletBuyAirtimeEvents.LoadConfigRequested) {
            // first() suspends until each flow emits once, then uses only that snapshot; later
            // updates are not followed.
            val configs = walletConfigRepository.observeConfigs().first()
            val accounts = walletAccountRepository.observeAccounts().first()

            // If no config or account matches, first throws NoSuchElementException and nothing is
            // dispatched.
            val config = configs.first { it.id == event.configId }
            // The account must match both the config id and the iccId of the current SIM. With no
            // subscription loaded, the iccId is null, so simId is compared against null.
            val account = accounts.first {
                it.configId == event.configId &&
                        it.simId == simSubscriptionSwitcherStore.getCurrentSubscription().valueOrNull()?.iccId
            }

            // ConfigChanged is dispatched first; the reducer may then select the first recharge
            // config before the account arrives.
            dispatch(WalletBuyAirtimeEvents.ConfigChanged(config))
            dispatch(WalletBuyAirtimeEvents.AccountChanged(account))

            // A missing or blank SIM number leaves only this let block through return@let, so no
            // SelfPhoneNumberChanged is dispatched and the number in state stays as it was.
            simSubscriptionSwitcherStore.getCurrentSubscription().let { simSubscriptionOptional ->
                if (simSubscriptionOptional is Optional.Loaded) {
                    val selfPhoneNumber = simSubscriptionOptional.value.phoneNumber.takeIf {
                        !it.isNullOrBlank()
                    } ?: return@let

                    dispatch(
                        WalletBuyAirtimeEvents.SelfPhoneNumberChanged(
                            phoneNumber = selfPhoneNumber
                        )
                    )
                }
            }

            return
        }

        if (event is WalletBuyAirtimeEvents.BuyForSelfRequested) {
            // The account is the one that AccountChanged put into the state.
            val account = state.account.valueOrNull()
                ?: return dispatch(
                    WalletBuyAirtimeEvents.BuyAirtimeFailed(
                        true,
                        WalletError.NoActiveAccount
                    )
                )

            // The request is rejected only when both goals are missing. With just an others goal,
            // the self purchase goes on and gets the extra checks further down.
            if (event.config.graphGoalForSelf == null && event.config.graphGoalForOthers == null) {
                return dispatch(
                    WalletBuyAirtimeEvents.BuyAirtimeFailed(
                        true,
                        OperationNotValid
                    )
                )
            }

            // A text that does not parse, such as "" or "abc", is reported as AmountOutOfRange,
            // the same as an amount outside the limits; "12.5" becomes 12.5f.
            val amount = event.amount.toFloatOrNull() ?: return dispatch(
                WalletBuyAirtimeEvents.BuyAirtimeFailed(
                    failure = AmountOutOfRange,
                    forSelf = true
                )
            )

            val limit = event.config.amountLimitForSelf

            if (limit != null) {
                // Both bounds are inclusive. With min 5 and max 100, amounts of 5 and 100 pass,
                // but 4.99 fails.
                val isOutOfRange = amount < limit.min || amount > limit.max

                if (isOutOfRange) {
                    return dispatch(
                        WalletBuyAirtimeEvents.BuyAirtimeFailed(
                            failure = AmountOutOfRange,
                            forSelf = true
                        )
                    )
                }
            }

            // The number comes from the event if it is present, otherwise from ensureConnected for
            // the event's SIM. If both are null, the purchase fails with InvalidPhoneNumber.
            val phoneNumber = event.selfPhoneNumber ?: walletEffectPort.ensureConnected(
                sim = event.withSimSubscription
            ) ?: return dispatch(
                WalletBuyAirtimeEvents.BuyAirtimeFailed(
                    failure = InvalidPhoneNumber,
                    forSelf = true
                )
            )

            // Without a self goal, the others' amount limit and phone format are checked as well
            if (event.config.graphGoalForSelf == null) {
                val othersLimit = event.config.amountLimitForOthers

                if (othersLimit != null) {
                    val isOutOfRange = amount < othersLimit.min || amount > othersLimit.max

                    if (isOutOfRange) {
                        return dispatch(
                            WalletBuyAirtimeEvents.BuyAirtimeFailed(
                                failure = AmountOutOfRange,
                                forSelf = true
                            )
                        )
                    }
                }

                val format = event.config.phoneNumberFormat

                if (format != null) {
                    // A pattern that does not compile is replaced by ".*", which accepts any
                    // number. matches needs the whole number to fit: "09\\d{8}" accepts
                    // "0911223344" but not "091122334".
                    val formatProduction = runCatching { format.toRegex() }.getOrNull() ?: ".*".toRegex()

                    if (!formatProduction.matches(phoneNumber)) {
                        return dispatch(
                            WalletBuyAirtimeEvents.BuyAirtimeFailed(
                                failure = InvalidPhoneNumber,
                                forSelf = true
                            )
                        )
                    }
                }
            }

            // The first lambda dispatches a generic OperationNotValid failure, and the second
            // builds and invokes the continuation with the checked number and amount. runWithRetry
            // decides which runs and how often.
            walletEffectPort
                .runWithRetry(
                    {
                        dispatch(
                            WalletBuyAirtimeEvents.BuyAirtimeFailed(
                                failure = OperationNotValid,
                                forSelf = true
                            )
                        )
                    },
                    {
                        BuyAirtimeForSelfContinuation(this, event, phoneNumber, amount, state, dispatch, account)()
                    }
                )

            return
        }

        // Unlike the self branch, this one requires an others goal, has no fallback source for the
        // number and always applies the others limit and format.
        if (event is WalletBuyAirtimeEvents.BuyForOthersRequested) {
            val account = state.account.valueOrNull()
                ?: return dispatch(
                    WalletBuyAirtimeEvents.BuyAirtimeFailed(
                        false,
                        WalletError.NoActiveAccount
                    )
                )

            if (event.config.graphGoalForOthers == null) {
                return dispatch(
                    WalletBuyAirtimeEvents.BuyAirtimeFailed(
                        false,
                        OperationNotValid
                    )
                )
            }

            val amount = event.amount.toFloatOrNull() ?: return dispatch(
                WalletBuyAirtimeEvents.BuyAirtimeFailed(
                    failure = AmountOutOfRange,
                    forSelf = false
                )
            )

            val limit = event.config.amountLimitForOthers

            if (limit != null) {
                val isOutOfRange = amount < limit.min || amount > limit.max

                if (isOutOfRange) {
                    return dispatch(
                        WalletBuyAirtimeEvents.BuyAirtimeFailed(
                            failure = AmountOutOfRange,
                            forSelf = false
                        )
                    )
                }
            }

            // A missing number and a blank one such as "   " both fail with InvalidPhoneNumber
            // before the format check.
            val phoneNumber = event.othersPhoneNumber ?: return dispatch(
                WalletBuyAirtimeEvents.BuyAirtimeFailed(
                    failure = InvalidPhoneNumber,
                    forSelf = false
                )
            )

            if (phoneNumber.isBlank()) {
                return dispatch(
                    WalletBuyAirtimeEvents.BuyAirtimeFailed(
                        failure = InvalidPhoneNumber,
                        forSelf = false
                    )
                )
            }

            val format = event.config.phoneNumberFormat

            if (format != null) {
                // Same fallback as the self branch: a malformed pattern falls back to ".*" and
                // accepts any non-blank number.
                val formatProduction = runCatching { format.toRegex() }.getOrNull() ?: ".*".toRegex()

                if (!formatProduction.matches(phoneNumber)) {
                    return dispatch(
                        WalletBuyAirtimeEvents.BuyAirtimeFailed(
                            failure = InvalidPhoneNumber,
                            forSelf = false
                        )
                    )
                }
            }

            walletEffectPort
                .runWithRetry(
                    {
                        dispatch(
                            WalletBuyAirtimeEvents.BuyAirtimeFailed(
                                failure = OperationNotValid,
                                forSelf = false
                            )
                        )
                    },
                    {
                        BuyAirtimeForOthersContinuation(this, event, phoneNumber, amount, state, dispatch, account)()
                    }
                )

            return
        }

        if (event is WalletBuyAirtimeEvents.AirtimeBoughtSuccessfully) {
            // The store is resolved from Koin on every successful purchase, not held as a field.
            val walletEntityStore: WalletEntityStore = get()

            // The transaction date is the device clock when this event is handled, not a time
            // carried by the event, and its status is always SUCCESSFUL.
            walletEntityStore.dispatch(
                WalletEntityEvent.AddTransactions(
                    transactions = listOf(
                        WalletTransaction(
                            amount = event.amount,
                            currency = event.currency,
                            date = System.currentTimeMillis(),
                            type = TransactionDirection.AIRTIME,
                            sentTo = SentTo.Airtime(
                                recipientPhoneNumber = event.sentTo,
                                status = TransactionStatus.SUCCESSFUL
                            ),
                            phoneNumber = event.accountNumber,
                            walletAccount = event.accountId,
                            sessionId = event.sessionId,
                            ussdResponse = event.ussdResponse
                        )
                    ),
                    notifyAccountChange = true
                )
            )
        }
    }

    /**
     * newState is passed on, so handleEvent sees the state after this event was reduced; for a buy
     * request, isBuying is already true. Any event that is not a WalletBuyAirtimeEvents makes the
     * cast throw ClassCastException.
     */
    override suspend fun onEvent(
        dispatch: (Event) -> Unit,
        event: Event,
        oldState: State,
        newState: State
    ) {
        handleEvent(
            dispatch as EventDispatchFunction,
            event as WalletBuyAirtimeEvents,
            newState as WalletBuyAirtimeState
        )
    }
}
