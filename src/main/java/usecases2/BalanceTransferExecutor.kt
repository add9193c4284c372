package usecases2

import app.telecom.sim.SimSubscription
import optional.Optional
import result.Result
import sk.TransferFailure
import sk.UssdResult

/**
 * Runs one balance transfer for BalanceTransferStoreEffects: sends [amount] to [forNumber] through
 * the operator's send-airtime USSD goal, on the given SIM or the one the user picks.
 */
interface BalanceTransferExecutor {
    suspend fun execute(
        forNumber: String,
        amount: Float,
        withSimSubscription: Optional<SimSubscription>,
    ): Result<TransferFailure, UssdResult>
}
