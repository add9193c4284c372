package app.topup.amount

import errors.RecordingError

/**
 * Airtime-specific errors.
 */
sealed interface AirtimeTransferError : RecordingError {
    /**
     * Cases carry no payload, so callers can match them exhaustively with when.
     */
    object MissingAirtimeAmount : AirtimeTransferError
    object UnparsableAirtimeAmount : AirtimeTransferError
    object AirtimeAmountTooLarge : AirtimeTransferError

    /**
     * Represents an error related to an airtime balance transfer amount being below the allowed minimum.
     * This object utilizes the [AirtimeTransferError] sealed interface
     */
    object AirtimeAmountTooSmall : AirtimeTransferError
}
