/*
 * Handles the side effects of the wallet store. Each event the middleware receives is handled
 * against the current state it is given, and every outcome goes back to the store as a new event
 * through the dispatch function. Opened loads configs, accounts and operator settings once, pushes
 * action categories to the wallet action store, and starts listeners on a private IO scope that
 * refresh configs when configs, accounts or the SIM subscription change. Linking, registration,
 * balance refresh, unlink and PIN change check the active config, SIM and inputs in a fixed order,
 * and the first check that fails is reported as a failure event. CloseChangeListeners ends the
 * listeners started by Opened.
 */
package app.ephone.wallet.core.state

import app.ephone.sim_management.core.state.SimSubscriptionSwitcherStore
import app.ephone.wallet.core.domain.models.ChildWalletAccount
import app.ephone.wallet.core.domain.models.ChildWalletAccountType
import app.ephone.wallet.core.domain.models.WalletAccount
import app.ephone.wallet.core.domain.models.WalletAction
import app.ephone.wallet.core.domain.models.WalletConfig
import app.ephone.wallet.core.domain.models.expand
import app.ephone.wallet.core.state.WalletStatus.Home
import app.ephone.wallet.core.state.WalletStatus.LinkState
import app.ephone.wallet.core.state.action.WalletActionEvents
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import optional.Empty
import optional.Loaded
import result.Result
import redux.Middleware
import d9.UssdSessionGateway
import app.ussd.UssdNodeState
import app.ephone.core.models.nodes.UssdInputNode
import walletaction.WalletActionStore
import app.wallet.result.ActivationRequired
import app.wallet.result.InvalidPin
import app.wallet.result.LinkPhoneNumberMissing
import app.wallet.result.MissingPin
import app.wallet.result.RegistrationPhoneNumberMissing
import app.wallet.result.RegistrationRequired
import app.wallet.result.WalletAccountStore
import app.wallet.result.WalletConfigRepository
import app.wallet.result.WalletError
import app.wallet.result.WalletPreferences
import app.wallet.result.WalletRemoteApi as WalletService
import app.wallet.result.WalletSession
import app.wallet.analytics.AccountChangedMapper
import java.util.Currency
import java.util.UUID
import kotlinx.coroutines.flow.onSubscription

/**
 * Middleware whose branches often feed each other: an event dispatched through the function it
 * receives comes back to this handler, so Opened leads to Loaded, which selects the active config.
 * The handler passes itself as effect dependencies to SetupAccountEffect,
 * RefreshChildBalanceEffect, UnlinkAccountEffect and ChangePinEffect.
 */
class WalletEventHandler(
    val simSubscriptionSwitcherStore: SimSubscriptionSwitcherStore,
    val walletEntityStore: WalletEntityStore,
    private val walletAccountRepository: WalletAccountStore,
    val walletConfigRepository: WalletConfigRepository,
    val walletService: WalletService,
    val walletSettingService: WalletPreferences,
    private val graphRepository: UssdSessionGateway,
    private val walletEffectPort: WalletSession,
) : Middleware<WalletState, WalletEvents>, KoinComponent {
    /**
     * Holds the change listeners started by Opened. CoroutineScope adds a plain Job here, so an
     * exception thrown inside one listener cancels the scope and with it the other listeners.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Routes an event by type. The parameter m is the store's dispatch function, and every result,
     * success or failure, leaves this method as an event passed to it rather than as a return
     * value.
     */
    private suspend fun handleEvent(
        m: (WalletEvents) -> Unit,
        events: WalletEvents,
        state: WalletState,
    ) {
        when (events) {
            WalletEvents.Opened -> {
                // Resolved from Koin at call time rather than injected, so it must be registered
                // before Opened arrives.
                val walletActionStore = get<WalletActionStore>()
                // first() takes only the current snapshot of each flow; later changes reach the
                // state through the listeners started below.
                val configs = walletConfigRepository.observeConfigs().first()
                val accounts = walletAccountRepository.observeAccounts().first()
                // Settings are looked up by the operator of the current SIM, and fall back to
                // Empty when there is no subscription or the lookup yields null.
                val settings = simSubscriptionSwitcherStore.getCurrentSubscription().valueOrNull()
                    ?.let { sessionInfo -> walletSettingService.lookupValue(sessionInfo.operatorId) }
                    ?: Empty
                // The state receives the configs before the action store does, and the action
                // store gets one category list per config, keyed by config id.
                m.invoke(WalletEvents.Loaded(configs, accounts, settings, true))
                walletActionStore.dispatch(
                    WalletActionEvents.Loaded(
                        configs.associate { config -> config.id to buildActionCategories(config) }
                    )
                )

                // Listeners from an earlier Opened are stopped before new ones start.
                scope.coroutineContext.cancelChildren()
                // Keep the state in sync with later changes until the listeners are closed
                walletConfigRepository.observeConfigs()
                    .distinctUntilChanged()
                    .map { updatedConfigs ->
                        val updatedSettings = simSubscriptionSwitcherStore.getCurrentSubscription().valueOrNull()
                            ?.let { sessionInfo -> walletSettingService.lookupValue(sessionInfo.operatorId) }
                            ?: Empty
                        m.invoke(WalletEvents.RefreshedConfigs(updatedConfigs, updatedSettings))
                        walletActionStore.dispatch(
                            WalletActionEvents.Loaded(
                                updatedConfigs.associate { config -> config.id to buildActionCategories(config) }
                            )
                        )
                    }
                    .launchIn(scope)
                // There is no distinctUntilChanged here, so every account emission, including the
                // first, updates the state's accounts and then requests a full config refresh.
                AccountChangedMapper(walletAccountRepository.observeAccounts(), m)
                    .map { m.invoke(WalletEvents.RefreshConfigsRequested) }
                    .launchIn(scope)
                // No distinctUntilChanged here either, so every event from the subscription
                // switcher runs a full refreshConfigs, including its fetchConfigs call.
                simSubscriptionSwitcherStore.eventFlow
                    .map { refreshConfigs(m) }
                    .launchIn(scope)

                // After the listeners have started, Opened ends by requesting a refresh, which
                // goes through the RefreshConfigsRequested branch below.
                m.invoke(WalletEvents.RefreshConfigsRequested)
            }

            // Closed only disconnects the wallet session. The listeners keep running until
            // CloseChangeListeners arrives or a later Opened replaces them.
            WalletEvents.Closed -> walletEffectPort.disconnect()

            WalletEvents.RefreshConfigsRequested -> {
                // The USSD session state is checked before every refresh. The gateway is taken
                // from Koin here, not from the injected graphRepository.
                get<UssdSessionGateway>().checkSessionState()
                refreshConfigs(m)
            }

            WalletEvents.CloseChangeListeners -> {
                // Cancels the scope's own Job, not only its children. Under kotlinx.coroutines,
                // any coroutine later launched into a cancelled scope starts out cancelled, so
                // this ends the listeners of this handler for good.
                scope.coroutineContext.cancel()
            }

            is WalletEvents.LinkWalletRequested -> {
                // Linking checks, in order: an active config, a SIM ICCID, a PIN of the configured
                // length, a subscription, and a phone number. The first check that fails
                // dispatches LinkWalletFailed with its own error and ends the branch.
                val config1 = state.configurations.firstOrNull { it.id == state.activeConfigId }
                    ?: run {
                        m.invoke(WalletEvents.LinkWalletFailed(WalletError.NoActiveConfig))
                        return
                    }
                val iccId = simSubscriptionSwitcherStore.getCurrentSubscription().valueOrNull()?.iccId ?: run {
                    m.invoke(WalletEvents.LinkWalletFailed(WalletError.NoActiveSim))
                    return
                }
                // The PIN is read only while the status is LinkState. For example, with a
                // pinLength of 4, a PIN of "123" or any other status gives InvalidPin.
                val pin = (state.status as? LinkState)?.pin
                if (pin == null || pin.length != config1.pinConfig.pinLength) {
                    m.invoke(WalletEvents.LinkWalletFailed(InvalidPin))
                    return
                }
                // The subscription is read again here. If it disappears between the two reads, the
                // result is LinkPhoneNumberMissing rather than NoActiveSim.
                val sessionInfo1 = simSubscriptionSwitcherStore.getCurrentSubscription().valueOrNull() ?: run {
                    m.invoke(WalletEvents.LinkWalletFailed(LinkPhoneNumberMissing))
                    return
                }
                // The subscription's own number is used when it is not blank. Otherwise
                // ensureConnected supplies the number, and a null or blank result from it fails
                // the link.
                val phoneNumber = sessionInfo1.phoneNumber?.takeIf { it.isNotBlank() }
                    ?: walletEffectPort.ensureConnected(sessionInfo1)
                if (phoneNumber == null || phoneNumber.isBlank()) {
                    m.invoke(WalletEvents.LinkWalletFailed(LinkPhoneNumberMissing))
                    return
                }

                // Template for the main child account, in ETB and stamped with the current time.
                // Registration builds the same template further down.
                val childAccount = ChildWalletAccount(
                    null,
                    phoneNumber,
                    Currency.getInstance("ETB"),
                    null,
                    ChildWalletAccountType.MAIN,
                    System.currentTimeMillis(),
                    transactions = emptyList()
                )
                // A config without a check-balance config links the bare template and makes no
                // service call.
                val checkBalanceConfig = config1.checkBalanceConfig
                val balanceResult = if (checkBalanceConfig == null) {
                    Result.Success(childAccount)
                } else {
                    val result = walletService.createChildAccount(
                        checkBalanceConfig.graphGoal,
                        config1.registrationConfig,
                        childAccount,
                        pin,
                        simSubscriptionSwitcherStore.getCurrentSubscription(),
                        true
                    )
                    // Two errors reroute instead of failing: ActivationRequired opens the
                    // registration page in activation mode (true), and RegistrationRequired opens
                    // it in register mode (false). Neither dispatches LinkWalletFailed.
                    if (result is Result.Failure) {
                        when (result.error) {
                            is ActivationRequired -> {
                                m.invoke(WalletEvents.RegisterForWallet.OpenPage(true))
                                return
                            }

                            is RegistrationRequired -> {
                                m.invoke(WalletEvents.RegisterForWallet.OpenPage(false))
                                return
                            }

                            else -> Unit
                        }
                    }
                    // Any other failure passes through unchanged. On success, only accountName and
                    // balance come from the service result, and the rest of the template is kept.
                    when (result) {
                        is Result.Success -> Result.Success(
                            childAccount.copy(
                                accountName = result.value.accountName,
                                balance = result.value.balance
                            )
                        )

                        is Result.Failure -> result
                    }
                }

                // Only a successful balanceResult reaches the effect. A failure here becomes
                // LinkWalletFailed carrying the service's error.
                val linkWallet = SetupAccountEffect(config1, iccId, pin, phoneNumber, this, m)
                when (balanceResult) {
                    is Result.Success -> linkWallet.invoke(balanceResult.value)
                    is Result.Failure -> m.invoke(WalletEvents.LinkWalletFailed(balanceResult.error))
                }
            }

            is WalletEvents.Loaded -> {
                // Initialize the active config
                if (state.activeConfigId != null) {
                    // Runs only when an active config id and a subscription both exist. It
                    // requires the loaded configs to contain that id, because first throws
                    // NoSuchElementException otherwise.
                    simSubscriptionSwitcherStore.getCurrentSubscription().valueOrNull()?.let { sessionInfo ->
                        events.configs.first { it.id == state.activeConfigId }.also { config ->
                            m.invoke(
                                WalletEvents.ChangedActiveConfig(
                                    config,
                                    sessionInfo
                                )
                            )
                        }
                    }
                }
            }

            is WalletEvents.RefreshedConfigs -> {
                // Unlike Loaded, firstOrNull is used here, so a refresh that drops the active
                // config dispatches nothing.
                events.configs.firstOrNull { it.id == state.activeConfigId }?.let { config1 ->
                    simSubscriptionSwitcherStore.getCurrentSubscription().valueOrNull()?.let { sessionInfo ->
                        m.invoke(
                            WalletEvents.ChangedActiveConfig(
                                config1,
                                sessionInfo
                            )
                        )
                    }
                }
            }

            is WalletEvents.Home -> handleHomeEvent(m, events, state)
            is WalletEvents.LinkWallet -> Unit

            is WalletEvents.LinkWalletFailed -> Unit

            is WalletEvents.WalletLockStateChanged -> walletSettingService.setEnabled(events.locked)

            is WalletEvents.WalletOverlayStateChanged -> walletSettingService.updateEnabled(events.show)

            is WalletEvents.RegisterForWallet -> handleRegisterForWallet(m, events, state)

            is WalletEvents.RefreshConfigsFailed -> Unit

            else -> Unit
        }
    }

    /**
     * previousState is ignored, and every branch sees only currentState.
     */
    override suspend fun onEvent(
        function: (WalletEvents) -> Unit,
        requestedEvent: WalletEvents,
        previousState: WalletState,
        currentState: WalletState,
    ) {
        handleEvent(
            m = function,
            events = requestedEvent,
            state = currentState
        )
    }

    /**
     * Home screen events. The failure paths that return m(...) use the Unit result of the dispatch
     * as the method's return.
     */
    private suspend fun handleHomeEvent(
        m: (WalletEvents) -> Unit,
        home: WalletEvents.Home,
        state: WalletState,
    ) {
        when (home) {
            is WalletEvents.Home.ShowContentRequested -> {
                // Showing content goes through runWithRetry. Acceptance and failure are reported
                // by the two callback objects, not by this branch.
                walletEffectPort.runWithRetry(
                    HomeShowContentFailedAction(m),
                    HomeShowContentAcceptedContinuation(m)
                )
            }

            WalletEvents.Home.HideContentRequested -> Unit
            WalletEvents.Home.ShowContentAccepted -> Unit

            is WalletEvents.Home.ToggleContentVisibilityRequested -> {
                // A toggle becomes a fresh Show or Hide request, so a show still passes through
                // the retry path above, while a hide needs no work here.
                if (state.isContentHidden) {
                    m(WalletEvents.Home.ShowContentRequested)
                } else {
                    m(WalletEvents.Home.HideContentRequested)
                }
            }

            is WalletEvents.Home.RefreshChildAccountBalanceRequested -> {
                // Checks, in order: the active config, the child account of a Home status, the
                // linked account, and the check-balance config. Each failure reports the requested
                // phone number together with its error.
                val config = state.configurations.firstOrNull { config ->
                    config.id == state.activeConfigId
                } ?: return m(
                    WalletEvents.Home.RefreshChildAccountBalanceFailed(
                        home.accountPhoneNumber,
                        WalletError.NoActiveConfig
                    )
                )
                val childAccount = (state.status as? Home)?.currentChildWalletAccount?.valueOrNull() ?: return m(
                    WalletEvents.Home.RefreshChildAccountBalanceFailed(
                        home.accountPhoneNumber,
                        WalletError.NoActiveChildAccount
                    )
                )
                // Despite its name, the value is the Home status's accountId, and it is matched
                // against the account ids, not against ICCIDs.
                val activeIccId = (state.status as? Home)?.accountId
                val activeAccount =
                    state.accounts.firstOrNull { account -> account.id == activeIccId } ?: return m(
                        WalletEvents.Home.RefreshChildAccountBalanceFailed(
                            home.accountPhoneNumber,
                            WalletError.NoActiveAccount
                        )
                    )
                val checkBalanceConfig = config.checkBalanceConfig
                // A missing check-balance config is reported with the same NoActiveConfig error as
                // a missing config, so receivers cannot tell the two cases apart.
                if (checkBalanceConfig == null) {
                    // No check balance config
                    m.invoke(
                        WalletEvents.Home.RefreshChildAccountBalanceFailed(
                            home.accountPhoneNumber,
                            WalletError.NoActiveConfig
                        )
                    )
                    return
                }

                // The effect's run is the retried operation, and the failure callback handles what
                // the retries leave unresolved.
                walletEffectPort.runWithRetry(
                    HomeShowContentFailedCallback(m),
                    RefreshChildBalanceEffect(
                        account = activeAccount,
                        onEvent = m,
                        effectDeps = this,
                        config = config,
                        childAccount = childAccount,
                        event = home
                    )::run
                )
            }

            is WalletEvents.Home.RefreshChildAccountBalanceSucceeded -> {
                // A successful balance refresh also marks the content as shown.
                m.invoke(WalletEvents.Home.ShowContentAccepted)
            }

            is WalletEvents.Home.RefreshChildAccountBalanceFailed -> Unit
            is WalletEvents.Home.RefreshTransactionHistoryRequested -> {
                delay(5000)
                m.invoke(WalletEvents.Home.TransactionHistoryUpdated(home.accountNumber, emptyList()))
            }

            is WalletEvents.Home.TransactionHistoryUpdated -> Unit
            is WalletEvents.Home.UnlinkAccountRequested -> {
                // The whole current state is handed to the effect, which picks the account to
                // unlink from it.
                walletEffectPort.runWithRetry(
                    UnlinkFailedAction(m),
                    UnlinkAccountEffect(state, m, this)::run
                )
            }

            is WalletEvents.Home.ChangePinRequested -> {
                walletEffectPort.runWithRetry(
                    UnlinkFailedCallback(m),
                    ChangePinEffect(state, m, home, this)::run
                )
            }

            else -> Unit
        }
    }

    /** internal event handlers */
    private suspend fun refreshConfigs(
        m: (event: WalletEvents) -> Unit,
    ) {
        // A failed fetch dispatches only RefreshConfigsFailed. Neither the state's configs nor the
        // action store are touched.
        val fetchResult = walletConfigRepository.fetchConfigs()
        if (fetchResult is Result.Failure) {
            m(WalletEvents.RefreshConfigsFailed(fetchResult.error))
            return
        }

        // Only a success can reach this point after the early return; the cast exposes value.
        fetchResult as Result.Success
        val actionStore = get<WalletActionStore>()
        val sessionInfo = simSubscriptionSwitcherStore.getCurrentSubscription().valueOrNull()

        // Same settings rule as in Opened: the operator of the current SIM, or Empty.
        val entity = if (sessionInfo != null) {
            walletSettingService.lookupValue(sessionInfo.operatorId) ?: Empty
        } else {
            Empty
        }
        // The state is updated before the action store, matching the order used in Opened.
        m(WalletEvents.RefreshedConfigs(fetchResult.value, entity))

        val categories = fetchResult.value.associate { config ->
            config.id to buildActionCategories(
                config
            )
        }
        actionStore.dispatch(
            WalletActionEvents.Loaded(
                categories
            )
        )
    }

    /**
     * Registration page events. OpenPage builds the list of input nodes to show, and
     * RegistrationRequested submits them.
     */
    private suspend fun handleRegisterForWallet(
        m: (WalletEvents) -> Unit,
        wallet: WalletEvents.RegisterForWallet,
        state: WalletState,
    ) {
        when(wallet) {
            is WalletEvents.RegisterForWallet.OpenPage -> {
                val config = state.configurations.firstOrNull() { config ->
                    config.id == state.activeConfigId
                }
                if (config == null) {
                    m(WalletEvents.RegisterForWallet.RegistrationFailed(WalletError.NoActiveConfig))
                    return
                }

                // An Empty response ends the branch silently, with no OpenPageComplete and no
                // failure event.
                val graph = when (val response =
                    graphRepository.requestUssdResponse(config.id)) {
                    is Empty -> {
                        return
                    }

                    is Loaded -> {
                        response.value
                    }
                }

                // Blank goals count as absent, the same as null.
                val registerGoal =
                    config.registrationConfig.registerGoal.takeIf { !it.isNullOrBlank() }
                val activationGoal =
                    config.registrationConfig.activationGoal.takeIf { !it.isNullOrBlank() }
                // Without a register goal the page opens with no inputs, whichever mode was
                // requested.
                if (registerGoal === null) {
                    m(
                        WalletEvents.RegisterForWallet.OpenPageComplete(
                            listOf(),
                            activationMode = wallet.activationMode
                        )
                    )
                } else {
                    // The text after the first "::" names the subgraph; for example,
                    // "wallet::register" looks up the subgraph "register". A goal without "::"
                    // throws IndexOutOfBoundsException at index 1, and for the activation goal the
                    // ?. operator guards only against null, not against a missing part.
                    val registerAction =
                        graph.subGraphs.firstOrNull { subGraph -> subGraph.id == registerGoal.split("::")[1] }
                    val activateAction =
                        graph.subGraphs.firstOrNull { subGraph -> subGraph.id == activationGoal?.split("::")?.get(1) }

                    // Gathers the nodes on every complete path through the subgraph, keeping only
                    // points that are UssdNodeState. A subgraph that is not found gives an empty
                    // list.
                    val registerActions =
                        if (registerAction == null) emptyList()
                        else graph.getCompletePaths(registerAction)
                            .flatMap { path ->
                            path.points
                        }.filterIsInstance<UssdNodeState>().map { node -> node.node }
                    val activateActions =
                        if (activateAction == null  ) emptyList() else
                        graph.getCompletePaths(activateAction).flatMap { path ->
                                path.points
                        }.filterIsInstance<UssdNodeState>().map { node -> node.node }

                    // If every activation node already appears in the register nodes, the page
                    // gets no actions. For example, register [A,B,C] and activate [B,C] yields an
                    // empty list. A config without an activation goal skips this, so its register
                    // page shows the register inputs.
                    if (activateAction != null && activateActions.filter { action -> !registerActions.contains(action) }
                            .isEmpty()) {
                        m(
                            WalletEvents.RegisterForWallet.OpenPageComplete(
                                listOf(),
                                activationMode = wallet.activationMode
                            )
                        )
                        return
                    }

                    // Only UssdInputNode entries become page inputs. For example, in activation
                    // mode with no activation goal, activateActions is empty, so the page opens
                    // with no inputs.
                    m(
                        WalletEvents.RegisterForWallet.OpenPageComplete(
                            (if (wallet.activationMode) activateActions else registerActions).filterIsInstance<UssdInputNode>(),
                            activationMode = wallet.activationMode
                        )
                    )
                }
            }

            is WalletEvents.RegisterForWallet.OpenPageComplete -> Unit
            is WalletEvents.RegisterForWallet.RegistrationFailed -> Unit
            is WalletEvents.RegisterForWallet.RegistrationRequested -> {
                // Checks run in a fixed order: SIM, phone number, ICCID, active config, PIN in
                // activation mode.
                val sessionInfo = simSubscriptionSwitcherStore.getCurrentSubscription().valueOrNull() ?: run {
                    m.invoke(WalletEvents.RegisterForWallet.RegistrationFailed(RegistrationPhoneNumberMissing))
                    return
                }
                val phoneNumber = sessionInfo.phoneNumber?.takeIf { it.isNotBlank() }
                    ?: walletEffectPort.ensureConnected(sessionInfo)
                if (phoneNumber == null || phoneNumber.isBlank()) {
                    m.invoke(WalletEvents.RegisterForWallet.RegistrationFailed(RegistrationPhoneNumberMissing))
                    return
                }
                val activeIccId = simSubscriptionSwitcherStore.getCurrentSubscription().valueOrNull()?.iccId ?: run {
                    m.invoke(WalletEvents.RegisterForWallet.RegistrationFailed(WalletError.NoActiveSim))
                    return
                }
                val activeConfig = state.configurations.firstOrNull { config -> config.id == state.activeConfigId } ?: run {
                    m.invoke(WalletEvents.RegisterForWallet.RegistrationFailed(WalletError.NoActiveConfig))
                    return
                }

                // The PIN is required only in activation mode. In register mode a missing PIN is
                // not checked until after the service call.
                if (wallet.activationMode && wallet.inputs["pin"] == null) {
                    m.invoke(WalletEvents.RegisterForWallet.RegistrationFailed(MissingPin))
                    return
                }

                // REGISTRATION
                val result =
                    if (!wallet.activationMode) walletService.checkRegistration(activeConfig.registrationConfig, wallet.inputs.value, simSubscriptionSwitcherStore.getCurrentSubscription())
                    else walletService.submitRegistration(activeConfig.registrationConfig, wallet.inputs.value, simSubscriptionSwitcherStore.getCurrentSubscription())

                // Without activation mode the registration is only checked; in activation mode it
                // is submitted.
                when (result) {
                    is Result.Failure -> {
                        m.invoke(WalletEvents.RegisterForWallet.RegistrationFailed(result.error))
                        return
                    }

                    is Result.Success -> {
                        // Only a Unit success in activation mode goes on to create an account. Any
                        // success in register mode, or a non-Unit success in activation mode,
                        // reopens the page in activation mode.
                        if (result.value !is Unit || !wallet.activationMode) {
                            m.invoke(WalletEvents.RegisterForWallet.OpenPage(true))
                            return
                        }
                    }
                }

                val childAccount = ChildWalletAccount(
                    null,
                    phoneNumber,
                    Currency.getInstance("ETB"),
                    null,
                    ChildWalletAccountType.MAIN,
                    System.currentTimeMillis(),
                    transactions = emptyList()
                )
                // Child accounts are keyed by phone number, so the new wallet starts with exactly
                // one account.
                val childAccounts = mapOf(phoneNumber to childAccount)
                // Every registration gets a fresh random account id, so registering twice creates
                // two wallet accounts.
                val accountId = UUID.randomUUID().toString()
                val configId = activeConfig.id
                // The PIN is read from the "pin" input after the service call. A missing PIN in
                // activation mode was already rejected before the service call.
                val pin = wallet.inputs["pin"] ?: run {
                    m.invoke(WalletEvents.RegisterForWallet.RegistrationFailed(MissingPin))
                    return
                }
                // The wallet account ties the generated id to the active config, the current SIM's
                // ICCID, the PIN and the child account.
                val walletAccount = WalletAccount(accountId, configId, activeIccId, pin, childAccounts)
                // Wait for the store to report the outcome of the added account, added once the
                // wait listens (the store's events keep no past values)
                val addResult = walletEntityStore.eventFlow
                    .onSubscription { walletEntityStore.dispatch(WalletEntityEvent.AddAccount(walletAccount, true)) }
                    .filter { event ->
                        event is WalletEntityEvent.AddAccountSuccessful || event is WalletEntityEvent.AddAccountFailed
                    }
                    .map { event ->
                        if (event is WalletEntityEvent.AddAccountSuccessful) Result.Success(event)
                        else Result.Failure(event as WalletEntityEvent.AddAccountFailed)
                    }
                    .first()

                // The failure event's details are dropped and replaced with AccountNotAdded.
                when (addResult) {
                    is Result.Success -> m.invoke(WalletEvents.RegisterForWallet.RegistrationSuccessful(walletAccount))
                    is Result.Failure -> m.invoke(WalletEvents.RegisterForWallet.RegistrationFailed(WalletError.AccountNotAdded))
                }
            }

            else -> Unit
        }
    }

    /**
     * Builds the action store's category list for one config. It returns the deduplicated deposit,
     * pay-bill and main entries, in that order, followed by three fixed categories.
     */
    fun buildActionCategories(config: WalletConfig): List<WalletAction.Category> {
        // Pay-bill entries are compared against the main entries, while deposit entries are
        // compared only against the filtered pay-bill entries. For example, main [A], pay-bill
        // [A,B] and deposit [B,C] give pay-bill [B] and deposit [C], so the result is [C, B, A,
        // more_actions, pay_bill, deposit_to_bank].
        val mainActions = config.actions.toList().expand()
        val payBillActions =
            (config.payBillActions?.toList()?.expand() ?: emptyList()).filterNot { action ->
                mainActions.contains(action)
            }
        val depositActions =
            (config.depositToWalletActions?.toList()?.expand() ?: emptyList()).filterNot { action ->
                payBillActions.contains(action)
            }

        // The filtered entries are returned expanded, so that a category listed on a page opens by
        // its id. The three fixed categories that follow hold the raw, unfiltered lists, with an
        // empty list when a list is null.
        return depositActions + payBillActions + mainActions +
            WalletAction.Category(
                id = "more_actions",
                name = "More Actions",
                description = "More actions from a wallet",
                iconUrl = null,
                parentAction = null,
                children = config.actions.toList()
            ) +
            WalletAction.Category(
                id = "pay_bill",
                name = "Pay Bill",
                description = "Wallet actions related to paying bill",
                iconUrl = null,
                parentAction = null,
                children = config.payBillActions?.toList() ?: emptyList()
            ) +
            WalletAction.Category(
                id = "deposit_to_bank",
                name = "Deposit to Bank",
                description = "Wallet actions related to depositing to a bank",
                iconUrl = null,
                parentAction = null,
                children = config.depositToWalletActions?.toList() ?: emptyList()
            )
    }
}
