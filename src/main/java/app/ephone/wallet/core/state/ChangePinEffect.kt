package app.ephone.wallet.core.state

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import redux.Event
import result.Result
import app.wallet.result.AmountNotAllowed
import app.wallet.result.CurrentPinIncorrect
import app.wallet.result.NewPinInvalid
import app.wallet.result.WalletError

/**
 * Handles a PIN change request of the current account on the home screen.
 */
class ChangePinEffect(
    val state: WalletState,
    val onEvent: (WalletEvents) -> Unit,
    val event: WalletEvents.Home,
    val effects: WalletEventHandler
) {
    suspend fun run() {
        // Null unless the status is HomeState and one account's id matches its currentAccountId. A
        // null account ends the request with NoActiveAccount.
        val account = state.accounts.firstOrNull { account ->
            (state.status as? WalletStatus.Home)
                ?.accountId == account.id
        }
        val config = state.configurations.firstOrNull { config ->
            config.id == state.activeConfigId
        }

        if (account == null) {
            onEvent(
                WalletEvents.Home.ChangePinFailed(
                    failure = WalletError.NoActiveAccount
                )
            )
            return
        }

        // Throws ClassCastException if the event is any other Home event. The cast runs only after
        // an account has been found.
        val event = this.event as WalletEvents.Home.ChangePinRequested

        // The current PIN is checked before the config is known. A wrong PIN is therefore reported
        // even when no config is active.
        if (event.currentPin != account.pin) {
            onEvent(
                WalletEvents.Home.ChangePinFailed(
                    failure = CurrentPinIncorrect
                )
            )
            return
        }

        if (config == null) {
            onEvent(
                WalletEvents.Home.ChangePinFailed(
                    failure = WalletError.NoActiveConfig
                )
            )
            return
        }

        // Only the length is checked, not the characters. With pinLength 4, "12345" is rejected
        // and "abcd" is accepted.
        if (event.newPin.length != config.pinConfig.pinLength) {
            onEvent(
                WalletEvents.Home.ChangePinFailed(
                    failure = NewPinInvalid
                )
            )
            return
        }

        // Only the locally stored PIN is changed
        if (event.onlyEPhone) {
            // The local-only path never reads changePinCodeGoal, so a blank goal does not block
            // it.
            // first() suspends until an add outcome arrives and then stops collecting. Events that
            // are not add outcomes are dropped upstream, so they cannot end the wait. It listens
            // before the add is dispatched (the store's events keep no past values).
            val result = coroutineScope { async(start = CoroutineStart.UNDISPATCHED) { AddAccountResultFlow(
                addAccountFlow = AddAccountFlow(
                    eventFlow = effects.walletEntityStore.eventFlow
                )
            ).first() }.also {
                effects.walletEntityStore.dispatch(
                    event = WalletEntityEvent.AddAccount(
                        account = account.copy(pin = event.newPin),
                        notifyAccountChange = true
                    )
                )
            } }.await()
            // A failure always becomes Cancelled, and the failure event itself is discarded.
            when (result) {
                is Result.Success -> onEvent(
                    WalletEvents.Home.ChangePinSuccessful
                )

                is Result.Failure -> onEvent(
                    WalletEvents.Home.ChangePinFailed(
                        failure = WalletError.Cancelled
                    )
                )
            }
            return
        }

        val changePinCodeGoal = config.pinConfig.changePinCodeGoal
        // The service path requires a non-blank goal. Null, "" and "  " all fail with
        // AmountNotAllowed.
        if (changePinCodeGoal == null || changePinCodeGoal.isBlank()) {
            onEvent(
                WalletEvents.Home.ChangePinFailed(
                    failure = AmountNotAllowed
                )
            )
            return
        }

        val result = effects.walletService
            .setPin(
                configuration = config.pinConfig,
                currentPIN = event.currentPin,
                newPIN = event.newPin,
                sim = effects.simSubscriptionSwitcherStore.currentSubscription
            )
        // Service errors are passed on unchanged, unlike the local path.
        when (result) {
            is Result.Success -> {
                // The wallet holds the new PIN now: the stored account follows it, as on the local path.
                effects.walletEntityStore.dispatch(WalletEntityEvent.AddAccount(account = account.copy(pin = event.newPin), notifyAccountChange = true))
                onEvent(WalletEvents.Home.ChangePinSuccessful)
            }

            is Result.Failure -> onEvent(
                WalletEvents.Home.ChangePinFailed(
                    failure = result.error
                )
            )
        }
    }

    /**
     * Passes on only the outcome events of adding an account.
     */
    class AddAccountFlow(
        val eventFlow: Flow<Event>
    ) : Flow<Event> {
        override suspend fun collect(collector: FlowCollector<Event>) {
            this.eventFlow.collect(
                collector = AddAccountFlowCollector(mainCollector = collector)
            )
        }
    }

    /**
     * Drops every event that is not an outcome of adding an account.
     */
    class AddAccountFlowCollector(
        val mainCollector: FlowCollector<Event>
    ) : FlowCollector<Event> {
        override suspend fun emit(value: Event) {
            // There is no else branch, so other events are not forwarded. This keeps
            // AddAccountResultCollector's else branch unreachable through AddAccountFlow.
            when (value) {
                is WalletEntityEvent.AddAccountSuccessful,
                is WalletEntityEvent.AddAccountFailed ->
                    mainCollector.emit(value)
            }
        }
    }

    /**
     * Maps the outcome events of adding an account to a result.
     */
    class AddAccountResultFlow(
        val addAccountFlow: Flow<Event>
    ) : Flow<Result<Event, Event>> {
        override suspend fun collect(collector: FlowCollector<Result<Event, Event>>) {
            addAccountFlow.collect(
                collector = AddAccountResultCollector(collector = collector)
            )
        }
    }

    /**
     * Wraps a successful add in a success and a failed one in a failure.
     */
    class AddAccountResultCollector(
        val collector: FlowCollector<Result<Event, Event>>
    ) : FlowCollector<Event> {
        override suspend fun emit(value: Event) {
            // Any other event throws. This relies on the upstream flow forwarding only the two
            // outcome events.
            val successOrFailure = when (value) {
                is WalletEntityEvent.AddAccountSuccessful -> Result.Success(
                    value = value
                )

                is WalletEntityEvent.AddAccountFailed -> Result.Failure(
                    error = value
                )

                else -> throw IllegalStateException(
                    "Unexpected event occurred"
                )
            }

            collector.emit(value = successOrFailure)
        }
    }
}
