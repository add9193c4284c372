/*
 * Registers the wallet_action app action, which asks the WalletActionStore from Koin to perform a
 * wallet action and suspends until the store reports how it went. The request is sent only once
 * the event listener is attached, and the first success or failure event becomes the Result.
 */
package app.ephone.actions

import app.action.AppAction
import app.action.AppActionType
import app.action.BoxedContent as AppActionTypeSuccess
import result.Result
import app.ephone.wallet.core.state.action.WalletActionEvents
import app.di.KoinHolder
import com.jalvelio.ephone.wallet_actionPerformActionRequestedActionParam
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import walletaction.WalletActionStore
import kotlinx.coroutines.flow.onSubscription

object WalletActionStoreProcessor {

    /**
     * The store is fetched on each call, so running the action before Koin has started throws
     * IllegalStateException.
     */
    val performActionFlow = AppAction(
        "wallet_action",
        "/action/wallet_action",
        wallet_actionPerformActionRequestedActionParam::class
    ) { action ->
        val store = KoinHolder.koinApplication?.koin?.get<WalletActionStore>()
            ?: error("KoinApplication has not been started")
        // The request is dispatched once the wait below listens (the store's events keep no past
        // values).
        val eventChannel = store.eventFlow.onSubscription {
            store.dispatch(
                WalletActionEvents.PerformActionRequested(
                    action.action,
                    action.walletAccount,
                )
            )
        }
        // Wait for the store to report whether the requested action succeeded or failed
        val innerAction = eventChannel.filter {
            // Only success and failure events pass, and first() stops collecting after the first
            // of them, so later events are not consumed here.
            it is WalletActionEvents.PerformActionSuccessful || it is WalletActionEvents.PerformActionFailed
        }.map {
            it is WalletActionEvents.PerformActionSuccessful
        }.first()
        // A success event maps to Success(Done) and a failure event to
        // Failure(AppActionTypeFourth).
        if (innerAction) Result.Success(AppActionTypeSuccess.Done)
        else Result.Failure(AppActionType.AppActionTypeFourth)
    }

}
