/*
 * Refill rejection reasons; unlike the other error sets here, this one does not extend
 * RecordingError.
 */
package app.topup.amount

sealed interface RefillAmountError {
    object MissingRefillAmount : RefillAmountError
    object NegativeRefillAmount : RefillAmountError
    object RefillAmountTooLarge : RefillAmountError
    object RefillAmountTooSmall : RefillAmountError
}
