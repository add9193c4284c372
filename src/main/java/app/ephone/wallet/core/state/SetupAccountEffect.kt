package app.ephone.wallet.core.state

import app.ephone.wallet.core.domain.models.ChildWalletAccount
import app.ephone.wallet.core.domain.models.WalletAccount
import app.ephone.wallet.core.domain.models.WalletConfig
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import redux.Event
import result.Result
import app.wallet.result.WalletError
import kotlinx.coroutines.flow.onSubscription

/**
 * Stores a new account for the given child account and reports whether linking succeeded.
 */
class SetupAccountEffect(
    val config: WalletConfig,
    val accountName: String,
    val pin: String,
    val childKey: String,
    val effects: WalletEventHandler,
    val onEvent: (WalletEvents) -> Unit
) {
	suspend operator fun invoke(it: ChildWalletAccount): Unit {
        // The id is a fresh random UUID on every call, so invoking this twice stores two separate
        // accounts.
        val account = WalletAccount(
            id = UUID.randomUUID().toString(),
            configId = config.id,
            simId = accountName,
            pin = pin,
            children = mapOf(childKey to it)
        )
        // The first add outcome seen on the event flow is taken as the result for this account.
        // The add is dispatched once the flow listens (the store's events keep no past values).
        val result = SetupAccountResultFlow(
            addAccountFlow = SetupAccountFlow(
                eventFlow = effects.walletEntityStore.eventFlow.onSubscription {
                    effects.walletEntityStore.dispatch(
                        event = WalletEntityEvent.AddAccount(
                            account = account,
                            notifyAccountChange = true
                        )
                    )
                }
            )
        ).first()
        // A success reports the account built here, not one read back from the store. A failure
        // always becomes Cancelled.
        when (result) {
            is Result.Success ->
                onEvent(
                    WalletEvents.LinkWalletSucceeded(
                        walletAccount = account
                    )
                )

            is Result.Failure ->
                onEvent(
                    WalletEvents.LinkWalletFailed(
                        reason = WalletError.Cancelled
                    )
                )
        }
    }

    /**
     * Passes on only the outcome events of adding an account.
     */
    class SetupAccountFlow(
        val eventFlow: Flow<Event>
    ) : Flow<Event> {
        override suspend fun collect(collector: FlowCollector<Event>) {
            this.eventFlow.collect(
                collector = SetupAccountFlowCollector(mainCollector = collector)
            )
        }
    }

    /**
     * Drops every event that is not an outcome of adding an account.
     */
    class SetupAccountFlowCollector(
        val mainCollector: FlowCollector<Event>
    ) : FlowCollector<Event> {
        override suspend fun emit(value: Event) {
            // There is no else branch, so other events are dropped. SetupAccountResultCollector
            // therefore only ever receives the two outcome types.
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
    class SetupAccountResultFlow(
        val addAccountFlow: Flow<Event>
    ) : Flow<Result<Event, Event>> {
        override suspend fun collect(collector: FlowCollector<Result<Event, Event>>) {
            addAccountFlow.collect(
                collector = SetupAccountResultCollector(collector = collector)
            )
        }
    }

    /**
     * Wraps a successful add in a success and a failed one in a failure.
     */
    class SetupAccountResultCollector(
        val collector: FlowCollector<Result<Event, Event>>
    ) : FlowCollector<Event> {
        override suspend fun emit(value: Event) {
            // Throws on any other event. This is only reachable if the upstream forwards more than
            // the two outcome events.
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
