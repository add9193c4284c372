/*
 * Lists the refusals and failures of applying a promo code, and each can render itself as a short
 * label. Every describe() forwards to ErrorDescriber, so the text for all nine cases lives in one
 * when expression.
 */
package airtime.services

sealed interface PromoCodeError {
    fun describe(): String

    /**
     * Singleton cases carry no data, so each always yields the same label.
     */
    object UnknownUser: PromoCodeError {
        override fun describe(): String =
            ErrorDescriber.describeError(this)
    }

    object Deactivated: PromoCodeError {
        override fun describe(): String =
            ErrorDescriber.describeError(this)
    }

    object BannedUser: PromoCodeError {
        override fun describe(): String =
            ErrorDescriber.describeError(this)
    }

    object ExpiredPromoCode: PromoCodeError {
        override fun describe(): String =
            ErrorDescriber.describeError(this)
    }

    object PromoCodeAlreadyApplied: PromoCodeError {
        override fun describe(): String =
            ErrorDescriber.describeError(this)
    }

    object UnknownPromoCode: PromoCodeError {
        override fun describe(): String =
            ErrorDescriber.describeError(this)
    }

    object PromoCodeLimitReached: PromoCodeError {
        override fun describe(): String =
            ErrorDescriber.describeError(this)
    }

    /**
     * The message is embedded in the label: IOError("timeout").describe() gives "IO: timeout".
     */
    class IOError(val message: String): PromoCodeError {
        override fun describe(): String =
            ErrorDescriber.describeError(this)
    }

    class OtherError(val message: String): PromoCodeError {
        override fun describe(): String =
            ErrorDescriber.describeError(this)
    }

    object ErrorDescriber {
        fun describeError(error: PromoCodeError): String {
            // The when is an expression over a sealed type, so a new subtype fails to compile
            // until it gets a branch here. Labels need not match class names:
            // PromoCodeAlreadyApplied yields "PromoCodeAlreadyAppliedForUser" and
            // PromoCodeLimitReached yields "PromoCodeHasReachedLimit".
            return when(error) {
                is IOError -> "IO: ${error.message}"
                is BannedUser -> "BannedUser"
                is Deactivated -> "Deactivated"
                is ExpiredPromoCode -> "ExpiredPromoCode"
                is PromoCodeAlreadyApplied -> "PromoCodeAlreadyAppliedForUser"
                is PromoCodeLimitReached -> "PromoCodeHasReachedLimit"
                is OtherError -> "Other: ${error.message}"
                is UnknownPromoCode -> "UnknownPromoCode"
                is UnknownUser -> "UnknownUser"
            }
        }
    }
}
