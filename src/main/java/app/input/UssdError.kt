/*
 * Lists the ways a USSD request can fail. All cases but one are singletons; FailureResponse also
 * carries a numeric code. describe() turns each case into a short text label.
 */
package app.input

sealed class UssdError {
    object CallPermissionDenied : UssdError()
    object CannotRunSilently : UssdError()
    object AccessibilityServiceNotFound : UssdError()
    object CallCancelled : UssdError()
    object Timeout : UssdError()
    object AccessibilityPerformActionFailure : UssdError()
    data class FailureResponse(val code: Int) : UssdError()

    /**
     * Because the when covers every case of the sealed class, adding a new error type requires
     * adding a label here. For example, FailureResponse(-1) gives "FailureResponse: -1".
     */
    fun describe(): String {
        val error: String = when (this) {
            CallPermissionDenied -> "CallPermissionDenied"
            CannotRunSilently -> "CannotRunSilently"
            AccessibilityServiceNotFound -> "AccessibilityServiceNotFound"
            CallCancelled -> "CallCancelled"
            Timeout -> "Timeout"
            AccessibilityPerformActionFailure -> "AccessibilityPerformActionFailure"
            is FailureResponse -> "FailureResponse: $code"
        }
        return error
    }
}
