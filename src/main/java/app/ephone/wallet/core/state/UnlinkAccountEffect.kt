/*
 * Unlinks the account shown on the home screen by asking the entity store to remove it, then turns
 * the store's reply into one UnlinkAccountSuccessful or UnlinkAccountFailed event. When no account
 * matches, nothing is dispatched and the failure carries NoActiveAccount.
 */
package app.ephone.wallet.core.state

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import app.wallet.result.WalletError

import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

import result.Result

internal class UnlinkAccountEffect(
    private val state: WalletState,
    private val onEvent: (WalletEvents) -> Unit,
    private val effectDeps: WalletEventHandler
) {
    suspend fun run() {
        // Picks the account whose id equals the Home status's accountId; for any other status, the
        // id compared against is null.
        val account = state.accounts.find { account ->
            account.id == (state.status as? WalletStatus.Home)?.accountId
        }
        if (account == null) {
            onEvent(
                WalletEvents.Home.UnlinkAccountFailed(
                    failure = WalletError.NoActiveAccount
                )
            )
            return
        }

        // The outcome comes from the store's next RemoveAccount result event; a store failure is
        // reported as Cancelled.
        // Wait for the store to report the outcome of the removal (listening before the removal is
        // dispatched: the store's events keep no past values)
        coroutineScope { async(start = CoroutineStart.UNDISPATCHED) { effectDeps.walletEntityStore.eventFlow
            .filter { event ->
                event is WalletEntityEvent.RemoveAccountSuccessful ||
                event is WalletEntityEvent.RemoveAccountFailed
            }
            .map { event ->
                when (event) {
                    is WalletEntityEvent.RemoveAccountSuccessful -> Result.Success(event)
                    is WalletEntityEvent.RemoveAccountFailed -> Result.Failure(event)
                    else -> error("Unexpected event occurred")
                }
            }.first() }.also {
            // With UNDISPATCHED, the async block runs until it suspends inside collection before
            // this dispatch, so the collector is already subscribed. await then returns the first
            // matching result, and coroutineScope keeps the wait inside run.
            effectDeps.walletEntityStore.dispatch(
                WalletEntityEvent.RemoveAccount(
                    account = account,
                    notifyAccountChange = true
                )
            )
        } }.await().fold(
                onSuccess = { _ ->
                    onEvent(WalletEvents.Home.UnlinkAccountSuccessful)
                },
                onFailure = { _ ->
                    onEvent(
                        WalletEvents.Home.UnlinkAccountFailed(
                            failure = WalletError.Cancelled
                        )
                    )
                }
            )
    }
}
