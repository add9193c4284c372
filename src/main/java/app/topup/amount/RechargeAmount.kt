/*
 * Builds recharge amounts that can only be created with a value from 5 to 5000 inclusive. Text
 * parsing and direct numeric checks share one validation path.
 */
package app.topup.amount

import result.Result

/**
 * Represents a validated recharge amount.
 * Guarantees: 5 ≤ amount ≤ 5000.
 */
@ConsistentCopyVisibility
data class RechargeAmount private constructor(val value: Double) {
    companion object {

        fun parseAmount(input: String?): Result<RechargeAmountError, RechargeAmount> {
            if (input == null) return Result.Failure(RechargeAmountError.MissingRechargeAmount)
            // Non-numeric text such as "abc" is reported as NegativeRechargeAmount.
            val parsed = input.toDoubleOrNull() ?: return Result.Failure(RechargeAmountError.NegativeRechargeAmount)
            return validateAmount(parsed)
        }

        /**
         * Accepts null so callers with an optional number get MissingRechargeAmount. For example,
         * 4.99 is too small, 5.0 and 5000.0 pass, and 5000.01 is too large.
         */
        fun validateAmount(amount: Double?): Result<RechargeAmountError, RechargeAmount> {
            return when {
                amount == null -> Result.Failure(RechargeAmountError.MissingRechargeAmount)
                amount < 0.00 -> Result.Failure(RechargeAmountError.NegativeRechargeAmount)
                amount < 5.00 -> Result.Failure(RechargeAmountError.RechargeAmountTooSmall)
                amount > 5000.00 -> Result.Failure(RechargeAmountError.RechargeAmountTooLarge)
                else -> Result.Success(RechargeAmount(amount))
            }
        }
    }
}
