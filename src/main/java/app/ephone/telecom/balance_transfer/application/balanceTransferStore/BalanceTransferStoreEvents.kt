/*
 * Defines the events a balance transfer store reacts to. They cover the flow from entering an
 * amount, through start, request and initiation, to completion, failure, validation failure or
 * dismissal.
 */
package app.ephone.telecom.balance_transfer.application.balanceTransferStore

import optional.Optional
import redux.Event
import app.telecom.sim.SimSubscription
import sk.BalanceTransferRequest
import sk.TransferFailure
import sk.UssdStep

sealed class BalanceTransferStoreEvents : Event {
    data class TransferStarted(
        val forNumber: String,
        val source: UssdStep,
        val amount: Float,
        val withSimSubscription: Optional<SimSubscription>,
    ) : BalanceTransferStoreEvents()

    object TransferRequestValidationFailed : BalanceTransferStoreEvents()

    data class TransferFailed(
        val balanceTransferRequestFailure: TransferFailure,
    ) : BalanceTransferStoreEvents() {}

    /**
     * The amount may be left null here, unlike TransferStarted, which requires a Float.
     */
    data class TransferInitiated(
        val forNumber: String,
        val amount: Float? = null,
        val source: UssdStep,
    ) : BalanceTransferStoreEvents()


    data class TransferCompleted(
        val balanceTransferRequest: BalanceTransferRequest,
    ) : BalanceTransferStoreEvents()

    data class TransferRequested(
        val withSimSubscription: Optional<SimSubscription>,
    ) : BalanceTransferStoreEvents()

    /**
     * Carries the amount as a raw String, whereas the transfer events hold a Float.
     */
    data class AmountChanged(val amount: String) : BalanceTransferStoreEvents()

    object TransferDismissed : BalanceTransferStoreEvents()
}
