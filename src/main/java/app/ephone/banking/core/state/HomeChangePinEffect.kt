/*
 * Handles a change-PIN request from the home screen by finding the account named by the Home
 * status and the active config, then validating the request. The checks run in a fixed order, and
 * the first one that fails sends ChangePinFailed with its own error. The local path dispatches an
 * add-account event carrying the new PIN and waits for the outcome on the store's event flow,
 * which the two private flows filter and map. The remote path calls the bank service and updates
 * the stored account on success.
 */
package app.ephone.banking.core.state

import result.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import redux.Event
import app.bank.ussd.BankError
import app.bank.ussd.CurrentPinIncorrect
import app.bank.ussd.NewPinInvalid
import app.bank.ussd.OperationRejected

/**
 * Effect triggered when a change PIN is requested
 */
class HomeChangePinEffect(
    private val state: BankState,
    private val sendEvent: (event: BankEvents) -> Unit,
    private val event: BankEvents.Home,
    private val effects: BankEffects,
) {

    suspend operator fun invoke() {
        // If the status is not Home, the safe cast yields null and each account id is compared
        // with null.
        val bankAccount = state.accounts.firstOrNull {
            it.id == (state.status as? BankStatus.Home)?.accountId
        }
        val bankConfig = state.configurations.firstOrNull {
            it.id == state.activeConfigId
        }

        when {
            // The cast in the next branch throws if event is any other Home event; after it, event
            // is smart-cast, so later branches read newPin and onlyEPhone directly. A wrong
            // current PIN is reported before a missing config.
            bankAccount == null -> sendEvent(BankEvents.Home.ChangePinFailed(BankError.NoActiveAccount))

            (event as BankEvents.Home.ChangePinRequested).currentPin != bankAccount.pin ->
                sendEvent(BankEvents.Home.ChangePinFailed(CurrentPinIncorrect))

            bankConfig == null ->
                sendEvent(BankEvents.Home.ChangePinFailed(BankError.NoActiveConfig))

            // Only the length is checked: with pinLength 4, "12345" gives NewPinInvalid, while any
            // four characters pass.
            event.newPin.length != bankConfig.pinConfig.pinLength ->
                sendEvent(BankEvents.Home.ChangePinFailed(NewPinInvalid))

            // With onlyEPhone set, no bank service call is made; only the stored account's PIN
            // changes.
            event.onlyEPhone -> {

                // Suspends until the first add-account outcome arrives. The failure event's
                // details are replaced by AmbiguousInternalError.
                // Listening starts before the add is dispatched (the store's events keep no past values), as
                // WalletSelectorStore.withWalletSelector does.
                val outcome = coroutineScope {
                    // The first add-account outcome from the store is taken, whichever account it
                    // belongs to.
                    async(start = CoroutineStart.UNDISPATCHED) { AddAccountResultFlow(AddAccountEventFlow(effects.entityStore.eventFlow)).first() }.also {
                        effects.entityStore.dispatch(
                            BankEntityEvent.AddAccount(
                                account = bankAccount.copy(pin = event.newPin),
                                notifyAccountChange = true
                            )
                        )
                    }
                }
                // The scope has already waited for the async child, so await returns at once.
                when (outcome.await()) {
                    is Result.Success -> sendEvent(BankEvents.Home.ChangePinSuccessful)

                    is Result.Failure -> sendEvent(
                        BankEvents.Home.ChangePinFailed(
                            BankError.AmbiguousInternalError
                        )
                    )
                }
            }

            // A null or blank goal stops the remote path here, before the bank service is called.
            bankConfig.pinConfig.changePinCodeGoal.isNullOrBlank() ->
                sendEvent(BankEvents.Home.ChangePinFailed(OperationRejected))


            else -> {
                // Runs with the current SIM subscription; on failure, the service's own error is
                // passed on unchanged.
                effects.bankService.changePin(
                    bankPinConfiguration = bankConfig.pinConfig,
                    oldPin = event.currentPin,
                    newPin = event.newPin,
                    subscription = effects.simSwitcherStore.getCurrentSubscription()
                ).also { result ->
                    when (result) {
                        is Result.Success -> {
                            // The bank holds the new PIN now: the stored account follows it, as on the local path.
                            effects.entityStore.dispatch(BankEntityEvent.AddAccount(account = bankAccount.copy(pin = event.newPin), notifyAccountChange = true))
                            // Success is sent right after the dispatch, without waiting for
                            // AddAccountSuccessful as the local path does.
                            sendEvent(BankEvents.Home.ChangePinSuccessful)
                        }

                        is Result.Failure ->
                            sendEvent(BankEvents.Home.ChangePinFailed(result.error))
                    }
                }
            }
        }

    }

    /**
     * Flow to emit the results of [BankEntityEvent.AddAccountSuccessful] or [BankEntityEvent.AddAccountFailed] events
     */
    private class AddAccountResultFlow(private val flow: Flow<Event>) :
        Flow<Result<BankEntityEvent.AddAccountFailed, BankEntityEvent.AddAccountSuccessful>> {
        override suspend fun collect(collector: FlowCollector<Result<BankEntityEvent.AddAccountFailed, BankEntityEvent.AddAccountSuccessful>>) {
            flow.collect(
                object : FlowCollector<Event> {
                    override suspend fun emit(value: Event) {
                        // The else branch is reached only if the wrapped flow yields another event
                        // type; AddAccountEventFlow drops those first.
                        collector.emit(
                            when (value) {
                                is BankEntityEvent.AddAccountSuccessful -> Result.Success(value)
                                is BankEntityEvent.AddAccountFailed -> Result.Failure(value)
                                else -> error("Unexpected event occurred")
                            }
                        )
                    }
                }
            )
        }
    }

    /**
     * Flow to filter only [BankEntityEvent.AddAccountSuccessful] or [BankEntityEvent.AddAccountFailed] events
     */
    private class AddAccountEventFlow(private val flow: Flow<Event>) : Flow<Event> {
        override suspend fun collect(collector: FlowCollector<Event>) {
            flow.collect(
                object : FlowCollector<Event> {
                    override suspend fun emit(value: Event) {
                        // Non-matching events are dropped, so the downstream first() keeps
                        // suspending until an outcome arrives.
                        if (value is BankEntityEvent.AddAccountSuccessful ||
                            value is BankEntityEvent.AddAccountFailed
                        ) {
                            collector.emit(value)
                        }
                    }
                }
            )
        }
    }
}
