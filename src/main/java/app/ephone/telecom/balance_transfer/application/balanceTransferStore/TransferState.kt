/*
 * Models a balance transfer's two phases: Initial keeps the typed amount text, its validation
 * failure and an error-display flag, while Running keeps a Float amount and the SIM subscription
 * used.
 */
package app.ephone.telecom.balance_transfer.application.balanceTransferStore

import vk.AmountValidationResult
import optional.Optional
import app.telecom.sim.SimSubscription
import sk.UssdStep

sealed class TransferState {
    data class Initial(
        val forNumber: String,
        val source: UssdStep,
        val amount: String,
        val amountFailure: AmountValidationResult?,
        val shouldShowError: Boolean
    ) : TransferState()

    data class Running(
        val forNumber: String,
        val amount: Float,
        val source: UssdStep,
        val withSimSubscription: Optional<SimSubscription>
    ) : TransferState()
}
