/*
 * Validated balance-transfer amount. parse turns raw text into an amount from 1 to 5000, or into a
 * failure reason.
 */
package vk

import result.Result

data class BalanceTransferAmount(val value: Int) {
    companion object {

        fun parse(value: String?): Result<AmountValidationResult, BalanceTransferAmount> {
            if (value.isNullOrBlank()) {
                return Result.Failure(AmountValidationResult.BlankAmount)
            }

            // Checks run in order: blank, then numeric, then range. " 7" and "12.5" are not
            // numbers, because toIntOrNull does not trim or accept decimals. "99999999999"
            // overflows Int, so it fails as not a number rather than too large. "0" is too small
            // and "5001" is too large.
            value.toIntOrNull()
                ?.let {
                    if (it < 1) return Result.Failure(AmountValidationResult.TooSmallAmount)

                    if (it > 5000) return Result.Failure(AmountValidationResult.TooLargeAmount)

                    return Result.Success(BalanceTransferAmount(it))
                }

            return Result.Failure(AmountValidationResult.NotANumberAmount)
        }
    }
}
