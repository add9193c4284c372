/*
 * Lists the failures of a balance transfer and renders each as a label through
 * TransferErrorDescriber. Sender and receiver failures wrap a UserError and append that error's
 * own describe() text, so the label names which side failed and why.
 */
package airtime.services

sealed interface TransferError {
    fun describe(): String

    object TransferErrorDescriber {
        fun describeError(error: TransferError): String {
            // The when is exhaustive over the sealed type, so a new subtype needs a branch here.
            // For example, ReceiverFailure(UserError.UserBanned) renders "ReceiverUserFailure:
            // UserBanned".
            return when(error) {
                is OtherError -> "Other: ${error.message}"
                is IOError -> "IO: ${error.message}"
                is SelfTransfer -> "CannotTransferToOwnAccount"
                is InsufficientBalance -> "SenderHasNoEnoughBalance"
                is ReceiverFailure -> "ReceiverUserFailure: ${error.receiverError.describe()}"
                is SenderFailure -> "SenderUserFailure: ${error.senderError.describe()}"
            }
        }
    }

    /**
     * Renders as "CannotTransferToOwnAccount", not its class name; InsufficientBalance likewise
     * renders "SenderHasNoEnoughBalance".
     */
    object SelfTransfer: TransferError {
        override fun describe(): String =
            TransferErrorDescriber.describeError(this)
    }

    object InsufficientBalance: TransferError {
        override fun describe(): String =
            TransferErrorDescriber.describeError(this)
    }

    /**
     * IOError and OtherError differ only in the "IO: " or "Other: " prefix placed before the
     * message.
     */
    class IOError(val message: String): TransferError {
        override fun describe(): String =
            TransferErrorDescriber.describeError(this)
    }

    class OtherError(val message: String): TransferError {
        override fun describe(): String =
            TransferErrorDescriber.describeError(this)
    }

    class ReceiverFailure(val receiverError: UserError): TransferError {
        override fun describe(): String =
            TransferErrorDescriber.describeError(this)
    }

    class SenderFailure(val senderError: UserError): TransferError {
        override fun describe(): String =
            TransferErrorDescriber.describeError(this)
    }
}
