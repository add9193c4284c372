package amounts

import app.topup.amount.AirtimeTransferError
import result.Result

/**
 * Represents an amount that a balance transfer moved, as the airtime history reports it.
 * Guarantees: amount ≥ 0.
 */
@ConsistentCopyVisibility
data class WholeAmount private constructor(val value: Double) {
    companion object {
        /**
         * A negative amount fails as AirtimeAmountTooSmall; zero and up succeed.
         */
        fun validateAmount(amount: Double): Result<AirtimeTransferError, WholeAmount> =
            if (amount < 0.0) Result.Failure(AirtimeTransferError.AirtimeAmountTooSmall)
            else Result.Success(WholeAmount(amount))
    }
}
