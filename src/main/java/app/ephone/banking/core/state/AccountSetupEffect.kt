/*
 * Builds a new bank account from a config, an account name and number, and a balances entry, saves
 * it through the entity store and reports the outcome as a link-bank event. invoke dispatches an
 * add-account event and, at the same time, watches the store's event flow through two private
 * wrappers. One wrapper drops everything but add-account outcomes, and the other turns the first
 * such outcome into a Success or Failure result. That result picks between LinkBankSucceeded and
 * LinkBankFailed.
 */
package app.ephone.banking.core.state

import app.ephone.banking.core.domain.models.BankAccount
import app.ephone.banking.core.domain.models.BankConfig
import app.ephone.banking.core.domain.models.ChildBankAccount
import result.Result
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import redux.Event
import app.bank.ussd.BankError

/**
 * Account setup effect that creates a new bank account for the given config and reports whether it was saved
 */
class AccountSetupEffect(
    private val key: String,
    private val bankConfig: BankConfig,
    private val accountName: String,
    private val accountNumber: String,
    private val effects: BankEffects,
    private val sendEvent: (event: BankEvents) -> Unit,
) {

    suspend operator fun invoke(balances: ChildBankAccount) {

        // Each call makes a fresh random id, so calling twice builds two distinct accounts; the
        // balances are stored as a one-entry map under key.
        val bankAccount = BankAccount(
            UUID.randomUUID().toString(),
            bankConfig.id,
            accountName,
            accountNumber,
            mapOf(key to balances)
        )


        // Suspends until the first add-account outcome arrives. Failure details are replaced by
        // AmbiguousInternalError.
        // Listening starts before the add is dispatched (the store's events keep no past values), as
        // WalletSelectorStore.withWalletSelector does.
        val outcome = coroutineScope {
            // UNDISPATCHED runs the async body at once on the current thread up to its first
            // suspension, which lets collection of eventFlow begin before the also block
            // dispatches. The outcome is not matched against bankAccount, so the first add-account
            // outcome the store emits is the one taken.
            async(start = CoroutineStart.UNDISPATCHED) { AccountSetupResultFlow(AccountSetupEventFlow(effects.entityStore.eventFlow)).first() }.also {
                effects.entityStore.dispatch(
                    BankEntityEvent.AddAccount(bankAccount, true)
                )
            }
        }
        // coroutineScope returns only after its async child has finished, so this await does not
        // suspend.
        when (outcome.await()) {
            is Result.Success -> sendEvent(
                BankEvents.LinkBankSucceeded(
                    bankAccount = bankAccount,
                    triggerAccountUpdate = true
                )
            )

            is Result.Failure -> sendEvent(BankEvents.LinkBankFailed(BankError.AmbiguousInternalError))
        }
    }

    /**
     * Flow to emit the results of [BankEntityEvent.AddAccountSuccessful] or [BankEntityEvent.AddAccountFailed] events
     */
    private class AccountSetupResultFlow(private val flow: Flow<Event>) :
        Flow<Result<BankEntityEvent.AddAccountFailed, BankEntityEvent.AddAccountSuccessful>> {
        override suspend fun collect(collector: FlowCollector<Result<BankEntityEvent.AddAccountFailed, BankEntityEvent.AddAccountSuccessful>>) {
            flow.collect(
                object : FlowCollector<Event> {
                    override suspend fun emit(value: Event) {
                        // The else branch is reached only if the wrapped flow yields some other
                        // event; AccountSetupEventFlow removes those first.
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
    private class AccountSetupEventFlow(private val flow: Flow<Event>) : Flow<Event> {
        override suspend fun collect(collector: FlowCollector<Event>) {
            flow.collect(
                object : FlowCollector<Event> {
                    override suspend fun emit(value: Event) {
                        // Other events are dropped without emitting anything, so the downstream
                        // first() keeps waiting.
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
