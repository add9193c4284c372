/*
 * Refreshes a child account's balance by having the wallet service create the child account again,
 * then stores the returned account and reports the outcome. The new account goes to the entity
 * store as an UpdateChildAccount event, and the effect suspends until the store emits the matching
 * success or failure event. Each run ends in one onEvent call: ShowContentFailed without a PIN,
 * RefreshChildAccountBalanceSucceeded, or RefreshChildAccountBalanceFailed carrying the service
 * error, or Cancelled for a store failure.
 */
package app.ephone.wallet.core.state

import app.ephone.wallet.core.domain.models.ChildWalletAccount
import app.ephone.wallet.core.domain.models.WalletAccount
import app.ephone.wallet.core.domain.models.WalletConfig

import app.wallet.result.WalletError

import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

import result.Result

/**
 * Holds one request: the parent account supplies the PIN and the store id, childAccount is what
 * the service is asked to create, and event supplies the phone number used in failure reports.
 */
internal class RefreshChildBalanceEffect(
    private val account: WalletAccount,
    private val onEvent: (WalletEvents) -> Unit,
    private val effectDeps: WalletEventHandler,
    private val config: WalletConfig,
    private val childAccount: ChildWalletAccount,
    private val event: WalletEvents.Home.RefreshChildAccountBalanceRequested
) {
    suspend fun run() {
        val pin = account.pin
        // Without a PIN, no service or store call is made.
        if (pin == null) {
            onEvent(WalletEvents.Home.ShowContentFailed)
            return
        }
        // Requires config.checkBalanceConfig to be set, or the !! throws before any call is made.
        // In the success branch, childAccount is the account returned by the service, which
        // shadows the constructor field.
        effectDeps.walletService.createChildAccount(
            graphGoal = config.checkBalanceConfig!!.graphGoal,
            registrationConfig = config.registrationConfig,
            account = childAccount,
            pin = pin,
            subscription = effectDeps.simSubscriptionSwitcherStore.currentSubscription,
            isInitialAccount = false
        ).fold(
            onSuccess = { childAccount ->
                // Wait for the store to report the outcome of the update, sent once the wait listens
                effectDeps.walletEntityStore.eventFlow
                    .onSubscription {
                        // Dispatching inside onSubscription sends the update only once the
                        // collector is subscribed, so the store's reply is not emitted before
                        // first() listens. In the filter and map below, event is the store's
                        // event, while event.accountPhoneNumber in the failure branch reads the
                        // request field.
                        effectDeps.walletEntityStore.dispatch(
                            WalletEntityEvent.UpdateChildAccount(
                                accountId = account.id,
                                childWalletAccount = childAccount,
                                notifyAccountChange = true
                            )
                        )
                    }
                    .filter { event ->
                        event is WalletEntityEvent.UpdateChildAccountSuccessful ||
                        event is WalletEntityEvent.UpdateChildAccountFailed
                    }
                    .map { event ->
                        when (event) {
                            is WalletEntityEvent.UpdateChildAccountSuccessful -> Result.Success(event)
                            is WalletEntityEvent.UpdateChildAccountFailed -> Result.Failure(event)
                            else -> error("Unexpected event occurred")
                        }
                    }.first().fold(
                        onSuccess = { _ ->
                            onEvent(
                                WalletEvents.Home.RefreshChildAccountBalanceSucceeded(
                                    child = childAccount
                                )
                            )
                        },
                        onFailure = { _ ->
                            onEvent(
                                WalletEvents.Home.RefreshChildAccountBalanceFailed(
                                    accountNumber = event.accountPhoneNumber,
                                    failure = WalletError.Cancelled
                                )
                            )
                        }
                    )
            },
            onFailure = { error ->
                onEvent(
                    WalletEvents.Home.RefreshChildAccountBalanceFailed(
                        accountNumber = event.accountPhoneNumber,
                        failure = error
                    )
                )
            }
        )
    }
}
