/*
 * Follows the recharge rules for refill amounts but allows values up to 100,000. Parsed text goes
 * through the same numeric validation, which returns a RefillAmount only for 5 to 100,000
 * inclusive.
 */
package app.topup.amount

import result.Result

@ConsistentCopyVisibility
data class RefillAmount private constructor(val value: Double) {

    companion object {

        fun parseAmount(input: String?): Result<RefillAmountError, RefillAmount> {
            if (input == null) return Result.Failure(RefillAmountError.MissingRefillAmount)
            // Non-numeric text such as "abc" yields NegativeRefillAmount.
            val parsed = input.toDoubleOrNull() ?: return Result.Failure(RefillAmountError.NegativeRefillAmount)
            return validateAmount(parsed)
        }

        fun validateAmount(amount: Double?): Result<RefillAmountError, RefillAmount> {
            return when {
                amount == null -> Result.Failure(RefillAmountError.MissingRefillAmount)
                amount < 0.00 -> Result.Failure(RefillAmountError.NegativeRefillAmount)
                amount < 5.00 -> Result.Failure(RefillAmountError.RefillAmountTooSmall)
                // 100,000.0 passes; 100,000.01 is too large.
                amount > 100_000.00 -> Result.Failure(RefillAmountError.RefillAmountTooLarge)
                else -> Result.Success(RefillAmount(amount))
            }
        }
    }
}
