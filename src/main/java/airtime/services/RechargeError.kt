/*
 * Lists recharge failures, and each renders a label through RechargeErrorDescriber. The two cases
 * that carry a message put a prefix before its text, so IOError("reset") gives "IO: reset".
 */
package airtime.services

sealed interface RechargeError {
    fun describe(): String

    object RechargeErrorDescriber {
        fun describeError(error: RechargeError): String {
            // This is an exhaustive when over the sealed type, so a new RechargeError subtype must
            // add a branch here or compilation fails.
            return when(error) {
                is OtherError -> "Other: ${error.message}"
                is IOError -> "IO: ${error.message}"
                is ThirdPartyAPIFailure -> "ThirdPartyAPIFailure"
                is NotEnoughBalance -> "NotEnoughBalance"
            }
        }
    }

    object ThirdPartyAPIFailure: RechargeError {
        override fun describe(): String =
            RechargeErrorDescriber.describeError(this)
    }

    class IOError(val message: String): RechargeError {
        override fun describe(): String =
            RechargeErrorDescriber.describeError(this)
    }

    class OtherError(val message: String): RechargeError {
        override fun describe(): String =
            RechargeErrorDescriber.describeError(this)
    }

    /**
     * NotEnoughBalance has no fields, so its label is fixed.
     */
    object NotEnoughBalance: RechargeError {
        override fun describe(): String =
            RechargeErrorDescriber.describeError(this)
    }
}
