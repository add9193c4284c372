/*
 * Builds one merged stream of actions from the balance transfer store's events. getEventFlow finds
 * the store through the globally held Koin application and takes its eventFlow. It feeds that same
 * flow into eight wrapper pipelines, each pairing an outer class with an inner one from the store
 * package, and merges their outputs. Koin must be started before getEventFlow is called.
 */
package app.ephone.telecom.balance_transfer.application.balanceTransferStore

import bq.KoinHolder
import analytics.EventFlowSource
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.merge
import flow.collect.ActionFlow
import app.balance_transfer.store.AmountChangedFlow
import app.balance_transfer.store.BalanceTransferStore
import app.balance_transfer.store.FilterIsInstanceFlow
import app.balance_transfer.store.MapAmountChangedFlow
import app.balance_transfer.store.MapTransferDismissedFlow
import app.balance_transfer.store.MapTransferInitiatedFlow
import app.balance_transfer.store.TransferCompletedEventFlow
import app.balance_transfer.store.TransferCompletedFlow
import app.balance_transfer.store.TransferDismissedFilter
import app.balance_transfer.store.TransferInitiatedFilter
import app.balance_transfer.store.TransferRequestedEventFlow
import app.balance_transfer.store.TransferRequestedFlow
import app.balance_transfer.store.TransferRequestValidationFailedEventFlow
import app.balance_transfer.store.TransferRequestValidationFailedFlow
import app.balance_transfer.store.TransferStartedEventFlow
import app.balance_transfer.store.TransferStartedFlow
import app.balance_transfer.store.BalanceTransferEventFlow

object BalanceTransferEffectsModule : EventFlowSource {
    override fun getEventFlow(): ActionFlow {
        // Throws an IllegalStateException when no Koin application is held yet, instead of
        // returning an empty flow.
        val koin = KoinHolder.koinApplication ?: error("KoinApplication has not been started")
        val eventFlow = koin.koin.get<BalanceTransferStore>().eventFlow
        // merge collects all eight pipelines concurrently and emits items as they arrive, so no
        // order is kept between pipelines. Only the amount-changed pipeline is debounced: a burst
        // of amount changes, each within 500 ms of the last, yields just the final one.
        return merge(
            MapTransferInitiatedFlow(
                TransferInitiatedFilter(eventFlow)
            ),
            MapTransferDismissedFlow(
                TransferDismissedFilter(eventFlow)
            ),
            MapAmountChangedFlow(
                AmountChangedFlow(eventFlow).debounce(500)
            ),
            TransferRequestedEventFlow(
                TransferRequestedFlow(eventFlow)
            ),
            TransferRequestValidationFailedEventFlow(
                TransferRequestValidationFailedFlow(eventFlow)
            ),
            TransferStartedEventFlow(
                TransferStartedFlow(eventFlow)
            ),
            TransferCompletedEventFlow(
                TransferCompletedFlow(eventFlow)
            ),
            BalanceTransferEventFlow(
                FilterIsInstanceFlow(eventFlow)
            )
        )
    }
}
