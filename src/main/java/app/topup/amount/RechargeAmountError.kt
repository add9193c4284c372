/*
 * Reasons a recharge amount is rejected; parsing also uses the negative case for non-numeric text.
 */
package app.topup.amount

import errors.RecordingError

sealed interface RechargeAmountError : RecordingError {
    object MissingRechargeAmount : RechargeAmountError
    object NegativeRechargeAmount : RechargeAmountError
    object RechargeAmountTooLarge : RechargeAmountError
    object RechargeAmountTooSmall : RechargeAmountError
}
