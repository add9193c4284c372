/*
 * Unlinks the account shown on the home status and reports the result through the callback. It
 * finds that account and sends a RemoveAccount event to the entity store. It then waits for the
 * store's first removal success or failure event and maps it to UnlinkAccountSuccessful or
 * UnlinkAccountFailed.
 */
package app.ephone.banking.core.state

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import result.Result
import result.Result.Failure
import result.Result.Success
import app.bank.ussd.BankError

class RemoveAccountCoroutine(
    private val state: BankState,
    private val callback: (event: BankEvents) -> Unit,
    private val dependencies: BankEffects,
) {
    suspend fun run() {
        // An account matches only when the status is BankStatus.Home; any other status or an
        // unknown id reports NoActiveAccount and sends no store event.
        val account = state.accounts.firstOrNull {
            it.id == (state.status as? BankStatus.Home)?.accountId
        } ?: run {
            callback(
                BankEvents.Home.UnlinkAccountFailed(BankError.NoActiveAccount),
            )
            return
        }
        val entityEvent =
            BankEntityEvent.RemoveAccount(
                account = account,
                notifyAccountChange = true,
            )

        // Listening starts before the removal is dispatched (the store's events keep no past values).
        val outcome = coroutineScope { async(start = CoroutineStart.UNDISPATCHED) { dependencies.entityStore.eventFlow
            .filter {
                // Only removal outcomes pass this filter, and the first one completes the async
                // result.
                it is BankEntityEvent.RemoveAccountSuccessful ||
                    it is BankEntityEvent.RemoveAccountFailed
            }
            .map { event ->
                when (event) {
                    is BankEntityEvent.RemoveAccountSuccessful -> Success(event)
                    is BankEntityEvent.RemoveAccountFailed -> Failure(event)
                    else -> error("Unexpected event occurred")
                }
            }.first() }.also { dependencies.entityStore.dispatch(entityEvent) } }
        val result = outcome.await() as Result<BankEntityEvent, BankEntityEvent>

        // Any store failure is reported as AmbiguousInternalError, whatever the failure event
        // holds.
        callback(
            when (result) {
                is Success -> BankEvents.Home.UnlinkAccountSuccessful
                is Failure -> BankEvents.Home.UnlinkAccountFailed(
                    BankError.AmbiguousInternalError,
                )
            },
        )
    }
}
