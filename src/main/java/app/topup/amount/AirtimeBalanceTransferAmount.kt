/*
 * Parses user text into an airtime transfer amount that can only be built with a value from 1 to
 * 1,000,000, reporting each kind of rejection as its own AirtimeTransferError.
 */
package app.topup.amount

import result.Result

/**
 * Represents a validated airtime transfer amount.
 * Guarantees: 1 ≤ amount ≤ 1,000,000.
 */
@ConsistentCopyVisibility
data class AirtimeBalanceTransferAmount private constructor(val value: Double) {
    companion object {
        fun parse(input: String?): Result<AirtimeTransferError, AirtimeBalanceTransferAmount> {
            if (input == null) return Result.Failure(AirtimeTransferError.MissingAirtimeAmount)
            val parsed = input.toDoubleOrNull() ?: return Result.Failure(AirtimeTransferError.UnparsableAirtimeAmount)

            return when {
                // Negative numbers are reported as unparsable, not too small: "-3" fails here,
                // while "0.5" reaches the next branch and is too small.
                parsed < 0.0 -> Result.Failure(AirtimeTransferError.UnparsableAirtimeAmount)
                parsed < 1.0 -> Result.Failure(AirtimeTransferError.AirtimeAmountTooSmall)
                // The checks are strict comparisons, so 1.0 and 1,000,000.0 both pass.
                parsed > 1_000_000.0 -> Result.Failure(AirtimeTransferError.AirtimeAmountTooLarge)
                else -> Result.Success(AirtimeBalanceTransferAmount(parsed))
            }
        }
    }
}
