/*
 * Reacts to bank events dispatched through the redux store and turns them into repository, USSD
 * and session calls whose results come back as further events. On Opened it takes a one-time
 * snapshot of configs, accounts, owner caches and the SIM's account number, dispatches Loaded,
 * seeds the action store with categories built per config, and then starts change-listening flows
 * on its own coroutine scope until CloseChangeListeners cancels that scope. Link requests are
 * validated step by step against the new state and the active config, then enriched by
 * registration or a balance lookup before being handed to AccountSetupEffect. Home events that
 * touch the bank session go through bankEffectPort.runWithRetry, each paired with a failure or
 * lock callback.
 */
package app.ephone.banking.core.state

import app.ephone.banking.core.domain.models.BankAction
import app.ephone.banking.core.domain.models.BankConfig
import app.ephone.banking.core.domain.models.ChildBankAccount
import app.ephone.banking.core.domain.models.ChildBankAccountType
import app.ephone.banking.core.domain.models.expand
import app.ephone.banking.core.state.action.BankActionEvents
import app.ephone.sim_management.core.state.SimSubscriptionSwitcherStore
import bankaction.BankActionStore
import app.bank.analytics.AccountChangedMapFlow
import app.bank.analytics.CachedAccountsFlow
import app.bank.analytics.ConfigLoadingFlow
import app.bank.analytics.SimSwitchedFlow
import app.bank.analytics.SwitchedConfigsFlow
import app.bank.ussd.BankAccountRepository
import app.bank.ussd.BankClient
import app.bank.ussd.BankConfigRepository
import app.bank.ussd.BankError
import app.bank.ussd.BankSessionManager
import app.bank.ussd.BankTransferService
import app.bank.ussd.InvalidAccountNumberFormat
import app.bank.ussd.InvalidPin
import app.bank.ussd.NoAccountNumber
import optional.Empty
import result.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import redux.Event
import redux.EventDispatchFunction
import redux.Middleware
import redux.State
import d9.UssdSessionGateway
import java.util.Currency
import java.util.regex.Pattern

/**
 * Middleware that only handles bank events; it also passes itself to the flows and effect helpers
 * so they can reach its stores, services and buildCategories.
 */
class BankEffects(
    private val bankEntityStore: BankEntityStore,
    private val simSubscriptionSwitcherStore: SimSubscriptionSwitcherStore,
    private val bankAccountRepository: BankAccountRepository,
    private val bankConfigRepository: BankConfigRepository,
    val bankService: BankTransferService,
    private val bankSettingService: BankClient,
    private val bankEffectPort: BankSessionManager
) : Middleware<State, Event>, KoinComponent {

    /**
     * One scope per instance holds every flow launched on Opened, so a single cancel on
     * CloseChangeListeners stops all of them together.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    // The stores under the names that the effect helpers (AccountSetupEffect, RemoveAccountCoroutine, ...) read.
    val entityStore: BankEntityStore get() = bankEntityStore
    val simSwitcherStore: SimSubscriptionSwitcherStore get() = simSubscriptionSwitcherStore
    val configRepository: BankConfigRepository get() = bankConfigRepository
    val settingService: BankClient get() = bankSettingService

    /**
     * The middleware expects only BankEvents and a BankState; any other event or state type fails
     * these casts with a ClassCastException.
     */
    override suspend fun onEvent(
        dispatch: EventDispatchFunction,
        event: Event,
        previousState: State,
        newState: State
    ) = handleEvent(
        dispatch,
        event as BankEvents,
        newState as BankState
    )

    private suspend fun handleEvent(
        dispatch: EventDispatchFunction,
        event: BankEvents,
        newState: BankState
    ): Unit {
        when (event) {
            BankEvents.Opened -> {
                val actionStore = get<BankActionStore>()
                // first() takes only the current value of each flow, so the Loaded event below
                // carries a snapshot; later changes arrive through the flows launched further
                // down.
                val configs = bankConfigRepository.observeConfigs().first()
                val accounts = bankAccountRepository.observeAccounts().first()
                val ownerCaches = bankAccountRepository.getOwnerCaches().first()
                // The account number is fetched only when a current subscription exists; with no
                // SIM the Loaded event carries Empty instead.
                val accountNumberOp = simSubscriptionSwitcherStore.getCurrentSubscription().getOrNull()
                    ?.let { bankSettingService.fetchAccountNumber(it.operatorId) }
                    ?: Empty

                dispatch(
                    BankEvents.Loaded(
                        configs,
                        accounts,
                        ownerCaches,
                        accountNumberOp,
                        true
                    )
                )

                // Maps each config id to its categories; if two configs share an id, associateBy
                // keeps the later one.
                val actionState = configs.associateBy({ it.id }, { buildCategories(it) })

                actionStore.dispatch(BankActionEvents.Loaded(actionState))

                // The listeners are launched only after Loaded has been dispatched, so their
                // updates always follow the initial snapshot.
                SwitchedConfigsFlow(
                    SimSwitchedFlow(simSubscriptionSwitcherStore.eventFlow),
                    dispatch,
                    this
                )
                    .launchIn(scope)

                ConfigLoadingFlow(
                    bankConfigRepository.observeConfigs(),
                    dispatch,
                    this,
                    actionStore
                )
                    .launchIn(scope)

                AccountChangedMapFlow(bankAccountRepository.observeAccounts(), dispatch)
                    .launchIn(scope)

                CachedAccountsFlow(bankAccountRepository.getOwnerCaches(), dispatch)
                    .launchIn(scope)

                // Dispatched last so the fetch below runs with the listeners already in place to
                // pick up any config changes it causes.
                dispatch(BankEvents.RefreshConfigsRequested)
            }

            BankEvents.RefreshConfigsRequested -> {
                val ussdSessionGateway = get<UssdSessionGateway>()
                // The session check runs before the refresh; runRefresh then yields either
                // RefreshedConfigs or RefreshConfigsFailed, which is dispatched as is.
                ussdSessionGateway.checkSessionState()
                dispatch(runRefresh())
            }

            BankEvents.CloseChangeListeners -> {
                scope.cancel()
            }

            is BankEvents.LinkBankRequested -> {
                // The checks run in a fixed order and the first failure dispatches its own error
                // and stops: active config, current SIM, PIN present, PIN length, account number
                // present, not blank, then format.
                val config = newState.configurations.find { it.id == newState.activeConfigId } ?: run {
                    dispatch(BankEvents.LinkBankFailed(BankError.NoActiveConfig))
                    return
                }
                val iccId = simSubscriptionSwitcherStore.getCurrentSubscription().getOrNull()?.iccId ?: run {
                    dispatch(BankEvents.LinkBankFailed(BankError.NoActiveSim))
                    return
                }
                // When the status is not a LinkState, linkStatus is null and the request fails
                // with InvalidPin, because the PIN check runs before the account number check.
                val linkStatus = newState.status as? BankStatus.LinkState
                val pin = linkStatus?.pin ?: run {
                    dispatch(BankEvents.LinkBankFailed(InvalidPin))
                    return
                }
                // The PIN must match the configured length exactly; with pinLength 4, a PIN of
                // "123" or "12345" fails with InvalidPin.
                if (pin.length != config.pinConfig.pinLength) {
                    dispatch(BankEvents.LinkBankFailed(InvalidPin))
                    return
                }
                val accNumber = linkStatus?.accountNumber ?: run {
                    dispatch(BankEvents.LinkBankFailed(NoAccountNumber))
                    return
                }
                if (accNumber.isBlank()) {
                    dispatch(BankEvents.LinkBankFailed(NoAccountNumber))
                    return
                }
                config.childAccountValidation?.also {
                    // matches() requires the whole account number to fit the pattern, not just a
                    // part of it; with no validation pattern the check is skipped.
                    if (Pattern.compile(it).matcher(accNumber).matches().not()) {
                        dispatch(BankEvents.LinkBankFailed(InvalidAccountNumberFormat))
                        return
                    }
                }
                // Starting account with ETB currency, SAVING type and the current time; name,
                // balance and account type are left null for the branches below to fill in.
                val bankAccount = ChildBankAccount(
                    accountName = null,
                    accountNumber = accNumber,
                    currency = Currency.getInstance("ETB"),
                    balance = null,
                    type = ChildBankAccountType.SAVING,
                    lastUpdatedOn = System.currentTimeMillis(),
                    accountType = null,
                    transactions = emptyList()
                )
                // Registration takes precedence; otherwise the balance lookup fills in the account details.
                val result = when {
                    // Registration runs only when both accountListGoal and accountNumberExtractor
                    // are non-blank; otherwise a balance config is tried, and with neither the
                    // starting account is used unchanged.
                    !config.registrationConfig.accountListGoal.isNullOrBlank() &&
                        !config.registrationConfig.accountNumberExtractor.isNullOrBlank() -> {
                        val registered = bankService.registerAccount(
                            config.registrationConfig,
                            accNumber,
                            config.registrationConfig.accountNumberExtractor,
                            pin,
                            simSubscriptionSwitcherStore.getCurrentSubscription()
                        )
                        // On success the registered currency replaces ETB only when
                        // Currency.getInstance accepts the code; an unknown code throws and
                        // runCatching falls back to ETB. An index of -1 or below becomes null, so
                        // 0 is kept and -1 is dropped.
                        when (registered) {
                            is Result.Success -> Result.Success(
                                bankAccount.copy(
                                    currency = runCatching { Currency.getInstance(registered.value.currency) }
                                        .getOrDefault(bankAccount.currency),
                                    accountType = registered.value.accountName,
                                    indexInUssd = registered.value.indexInUssd.takeIf { it > -1 }
                                )
                            )
                            is Result.Failure -> registered
                        }
                    }

                    config.checkBalanceConfig != null -> {
                        val updated = bankService.updateChildAccount(
                            config.checkBalanceConfig.graphGoal,
                            config.registrationConfig.unregisteredTag,
                            bankAccount,
                            pin,
                            simSubscriptionSwitcherStore.getCurrentSubscription(),
                            true
                        )
                        // Only the name and balance from the lookup are copied onto the starting
                        // account; currency and type stay as set above.
                        when (updated) {
                            is Result.Success -> Result.Success(
                                bankAccount.copy(
                                    accountName = updated.value.accountName,
                                    balance = updated.value.balance
                                )
                            )
                            is Result.Failure -> updated
                        }
                    }

                    else -> Result.Success(bankAccount)
                }
                // Built with the validated account number, config, ICCID and PIN, and invoked only
                // with the enriched account of a successful result.
                val setupEffect = AccountSetupEffect(accNumber, config, iccId, pin, this, dispatch)
                when (result) {
                    is Result.Success -> setupEffect(result.value)
                    is Result.Failure -> dispatch(
                        BankEvents.LinkBankFailed(result.error)
                    )
                }
            }

            is BankEvents.LinkBankSucceeded -> {
                if (event.triggerAccountUpdate) {
                    // The session port is connected only when the success event asks for an
                    // account update.
                    bankEffectPort.connect()
                }
            }

            is BankEvents.Loaded -> {
                // Nothing is dispatched unless both an active config id and a current SIM exist.
                if (newState.activeConfigId == null) return
                val activeSim =
                    simSubscriptionSwitcherStore.getCurrentSubscription().getOrNull() ?: return
                // first throws NoSuchElementException if the active id is not among the loaded
                // configs, unlike the RefreshedConfigs branch, which uses find and simply returns.
                val config = event.configs.first { it.id == newState.activeConfigId }

                dispatch(
                    BankEvents.ChangedActiveConfig(config, activeSim)
                )
            }

            is BankEvents.RefreshedConfigs -> {
                // A refresh that no longer contains the active config leaves the active config
                // unchanged.
                val config = event.configs.find { it.id == newState.activeConfigId } ?: return
                val activeSim =
                    simSubscriptionSwitcherStore.getCurrentSubscription().getOrNull() ?: return

                dispatch(
                    BankEvents.ChangedActiveConfig(config, activeSim)
                )
            }

            is BankEvents.Home -> {
                handleHomeEvent(dispatch, event, newState)
            }
            is BankEvents.LinkBank -> {}
            is BankEvents.BankLockStateChanged -> bankSettingService.deactivate(event.locked)
            is BankEvents.BankOverlayStateChanged -> {
                bankSettingService.activate(event.enable)
            }
            is BankEvents.Closed -> {
                bankEffectPort.getCurrentSession()
            }
            else -> {}
        }
    }

    private suspend fun handleHomeEvent(
        dispatch: EventDispatchFunction,
        event: BankEvents.Home,
        newState: BankState
    ): Unit {
        when (event) {
            is BankEvents.Home.ShowContentRequested -> bankEffectPort.runWithRetry(
                request = ShowContentAccepted(dispatch),
                onLocked = ShowContentCancelled(dispatch)
            )
            is BankEvents.Home.ToggleContentVisibilityRequested -> {
                // Chooses by the state after the toggle event; the dispatched Show request comes
                // back through this middleware and reaches runWithRetry above.
                if (newState.isContentHidden.not()) {
                    dispatch(BankEvents.Home.HideContentRequested)
                } else {
                    dispatch(BankEvents.Home.ShowContentRequested)
                }
            }
            is BankEvents.Home.RefreshChildAccountBalanceRequested -> {
                // Each missing prerequisite dispatches RefreshChildAccountBalanceFailed for the
                // requested account number and stops; a config without checkBalanceConfig is
                // reported as NoActiveConfig as well.
                val config = newState.configurations.firstOrNull { it.id == newState.activeConfigId } ?: run {
                    dispatch(BankEvents.Home.RefreshChildAccountBalanceFailed(event.accountNumber, BankError.NoActiveConfig))
                    return
                }
                val homeStatus = newState.status as? BankStatus.Home
                val childAccount = homeStatus?.currentChildBankAccount?.getOrNull() ?: run {
                    dispatch(BankEvents.Home.RefreshChildAccountBalanceFailed(event.accountNumber, BankError.NoActiveChildAccount))
                    return
                }
                // homeStatus cannot be null here, since the child account above was read from it.
                val account = newState.accounts.firstOrNull { it.id == homeStatus?.accountId } ?: run {
                    dispatch(BankEvents.Home.RefreshChildAccountBalanceFailed(event.accountNumber, BankError.NoActiveAccount))
                    return
                }

                if (config.checkBalanceConfig == null) {
                    dispatch(BankEvents.Home.RefreshChildAccountBalanceFailed(event.accountNumber, BankError.NoActiveConfig))
                    return
                }
                // ChildBalanceFailureNotifier gets the original event so a failure can be reported
                // for the same account.
                bankEffectPort.runWithRetry(
                    ChildBalanceFailureNotifier(dispatch, event),
                    request = RefreshChildBalanceCoroutine(account, dispatch, event, this, config, childAccount)::run
                )
            }

            is BankEvents.Home.RefreshChildAccountBalanceSucceeded -> {
                // A successful balance refresh also dispatches ShowContentAccepted.
                dispatch(BankEvents.Home.ShowContentAccepted)
            }

            is BankEvents.Home.RefreshTransactionHistoryRequested -> {
                // Suspends this handler for 5000 ms, then reports an empty transaction list for
                // the requested account.
                delay(5000)
                dispatch(
                    BankEvents.Home.TransactionHistoryUpdated(
                        event.accountNumber,
                        listOf()
                    )
                )
            }

            is BankEvents.Home.UnlinkAccountRequested -> {
                // Removal receives the whole new state and reports failures through
                // UnlinkFailureNotifier.
                bankEffectPort.runWithRetry(
                    UnlinkFailureNotifier(dispatch),
                    request = RemoveAccountCoroutine(newState, dispatch, this)::run
                )
            }

            is BankEvents.Home.ChangePinRequested -> {
                // Unlike the other retried requests, the PIN change uses the shared
                // ChangePinFailureNotifier object rather than one built with dispatch.
                bankEffectPort.runWithRetry(
                    ChangePinFailureNotifier,
                    request = HomeChangePinEffect(newState, dispatch, event, this)::invoke
                )
            }
            else -> {}
        }
    }

    /**
     * The account number is looked up only after a successful fetch; a failed fetch maps its error
     * straight to RefreshConfigsFailed.
     */
    private suspend fun runRefresh(): BankEvents {
        return bankConfigRepository.fetchConfigs().fold({ fetchedConfigs ->
            val accountNumberOp =
                simSubscriptionSwitcherStore.getCurrentSubscription().getOrNull()?.operatorId?.let {
                    bankSettingService.fetchAccountNumber(it)
                }
                    ?: Empty
            BankEvents.RefreshedConfigs(
                fetchedConfigs,
                accountNumberOp
            )
        }, {
            BankEvents.RefreshConfigsFailed(it)
        })
    }

    /**
     * Null entries are dropped from each action list, and a missing pay-bill or deposit list
     * counts as empty, so every config yields the three fixed categories even when their lists are
     * empty.
     */
    fun buildCategories(config: BankConfig): List<BankAction.Category> {
        val actionCategories =
            config.actions.filterNotNull().expand()
        val payBillCategory =
            config.payBillActions
                ?.filterNotNull()
                ?.expand()
                ?: listOf()
        val depositToWallet = config.depositToWalletActions
            ?.filterNotNull()
            ?.expand()
            ?: listOf()
        // Order of the result: expanded deposit-to-wallet categories, then pay-bill, then general
        // actions, followed by the fixed more_actions, pay_bill and deposit_to_wallet categories,
        // each holding its flat list of actions without expansion.
        return (depositToWallet + (payBillCategory + actionCategories)) +
                BankAction.Category(
                    "more_actions",
                    "More Actions",
                    "More actions from a bank",
                    null,
                    null,
                    config.actions.filterNotNull()
                ) +
                BankAction.Category(
                    "pay_bill",
                    "Pay Bill",
                    "Bank actions related to paying bill",
                    null,
                    null,
                    config.payBillActions?.filterNotNull() ?: emptyList()
                ) +
                BankAction.Category(
                    "deposit_to_wallet",
                    "Deposit to Wallet",
                    "Bank actions related to depositing to a wallet",
                    null,
                    null,
                    config.depositToWalletActions?.filterNotNull() ?: emptyList()
                )
    }
}

// The value of a Success through onSuccess, or the error of a Failure through onFailure.
private inline fun <E, T, R> Result<E, T>.fold(onSuccess: (T) -> R, onFailure: (E) -> R): R = when (this) {
    is Result.Success -> onSuccess(value)
    is Result.Failure -> onFailure(error)
}
