/*
 * Refreshes one child account's balance in two stages and reports the outcome through the
 * callback. The bank service first fetches updated child data using the stored PIN and the current
 * SIM subscription. That data is then sent to the entity store, and the run waits for the store's
 * success or failure event before reporting. Each failure report carries the requested account
 * number, so home must be a RefreshChildAccountBalanceRequested.
 */
package app.ephone.banking.core.state

import app.ephone.banking.core.domain.models.BankAccount
import app.ephone.banking.core.domain.models.BankConfig
import app.ephone.banking.core.domain.models.ChildBankAccount
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import result.Result
import result.Result.Failure
import result.Result.Success
import app.bank.ussd.BankError

class RefreshChildBalanceCoroutine(
    private val account: BankAccount,
    private val callback: (event: BankEvents) -> Unit,
    private val home: BankEvents.Home,
    private val dependencies: BankEffects,
    private val config: BankConfig,
    private val childAccount: ChildBankAccount,
) {
    suspend fun run() {
        // With no stored PIN, the run ends early with a Cancelled failure and never calls the bank
        // service.
        val pin = account.pin ?: return callback(
            BankEvents.Home.RefreshChildAccountBalanceFailed(
                accountNumber = (home as BankEvents.Home.RefreshChildAccountBalanceRequested).accountNumber,
                failure = BankError.Cancelled,
            ),
        )

        // checkBalanceConfig must be set, or the !! throws; a service failure passes its own error
        // to the callback, unlike the store-failure path below.
        val updatedChild = when (
            val result = dependencies.bankService.updateChildAccount(
                graphGoal = config.checkBalanceConfig!!.graphGoal,
                unregisteredTag = config.registrationConfig.unregisteredTag,
                account = childAccount,
                pin = pin,
                simSlot = dependencies.simSwitcherStore.getCurrentSubscription(),
                afterHandleTag = false,
            )
        ) {
            is Success -> result.value
            is Failure -> return callback(
                BankEvents.Home.RefreshChildAccountBalanceFailed(
                    accountNumber = (home as BankEvents.Home.RefreshChildAccountBalanceRequested).accountNumber,
                    failure = result.error,
                ),
            )
        }
        val entityEvent = BankEntityEvent.UpdateChildAccount(
            account.id,
            updatedChild,
            true,
        )
        // The update is sent once the wait below listens, so an outcome that comes at once is not lost.
        val result = dependencies.entityStore.eventFlow
            .onSubscription { dependencies.entityStore.dispatch(entityEvent) }
            .filter {
                // Only the two update outcome events get through, and the first of them ends the
                // wait, so unrelated store events are ignored.
                it is BankEntityEvent.UpdateChildAccountSuccessful ||
                    it is BankEntityEvent.UpdateChildAccountFailed
            }
            .map {
                // The else branch cannot be reached, because the filter above admits only these
                // two types.
                when (it) {
                    is BankEntityEvent.UpdateChildAccountSuccessful -> Success(it)
                    is BankEntityEvent.UpdateChildAccountFailed -> Failure(it)
                    else -> error("Unexpected event occurred")
                }
            }.first() as Result<BankEntityEvent, BankEntityEvent>
        // A store failure is reported as Cancelled; success carries the child data from the bank
        // service, not from the store's event.
        callback(
            when (result) {
                is Success -> BankEvents.Home.RefreshChildAccountBalanceSucceeded(updatedChild)
                is Failure -> BankEvents.Home.RefreshChildAccountBalanceFailed(
                    accountNumber = (home as BankEvents.Home.RefreshChildAccountBalanceRequested).accountNumber,
                    failure = BankError.Cancelled,
                )
            },
        )
    }
}
