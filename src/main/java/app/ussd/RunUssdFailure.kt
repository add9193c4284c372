/*
 * Models the ways a USSD command run can fail. Objects stand for fixed outcomes, while classes
 * carry detail such as a constraint index or a rejected response. describe turns each case into a
 * string key, and the nested SilentModeFailure and SearchResult cases are covered as well.
 */
package app.ussd

import telephony.FailureReason

/**
 * Failures when executing [RunUssdCommand]
 */
sealed interface RunUssdFailure {

    /**
     * The when has no else branch, so any new subtype must get its own key here. Both timeout
     * kinds share one key. A ResponseFailure uses its own message when it is non-null and falls
     * back to a generic key otherwise.
     */
    fun describe(): String {
        return when (this) {
            is TimeoutFailure,
            is SilentModeFailure.SilentModeTimeoutFailure,
            -> "app.ussd.failure.timeout"

            is SilentModeFailure.DismissedFailure -> "app.ussd.failure.dismissed"
            is UnsupportedConstraintFailure -> "app.ussd.failure.unsupported_constraint"
            is SmsTimeoutFailure -> "app.ussd.failure.sms_timeout"
            is ConnectionFailure -> "app.ussd.failure.connection_failure"
            is CancelledFailure -> "app.ussd.failure.cancelled"
            is CallFailureOf -> value.describe()
            is ResponseFailure -> failureMessage
                ?: "app.ussd.failure.failureResponse"

            is SearchResult.Routes -> "app.ussd.failure.multiple_path"
            is SearchResult.NoPathToGoal -> "app.ussd.failure.no_path"
            is SearchResult.UnknownResponse -> "app.ussd.failure.unknown_response"
        }
    }

    object CancelledFailure : RunUssdFailure
    object ConnectionFailure : RunUssdFailure
    object SmsTimeoutFailure : RunUssdFailure

    object TimeoutFailure : RunUssdFailure

    /**
     * Reports which constraint index failed, alongside the platform and goal silent-mode support
     * flags.
     */
    class UnsupportedConstraintFailure(
        val index: Int,
        val silentModeSupport: SilentModeSupport,
    ) : RunUssdFailure

    data class CallFailureOf(val value: FailureReason) : RunUssdFailure

    /**
     * Keeps the raw response and the tag of the node that produced it, alongside the optional
     * message that describe prefers.
     */
    class ResponseFailure(
        val failureMessage: String?,
        val response: String,
        val nodeTag: String,
    ) : RunUssdFailure
}
