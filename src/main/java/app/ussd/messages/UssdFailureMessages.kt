/*
 * Turns each kind of USSD run failure into user-facing text, mostly by looking up a message key
 * through formatTemplate. Several causes share a key, so cancellation, SIM-selection cancel and
 * dismissal read the same, as do both timeout kinds.
 */
package app.ussd.messages

import app.ui.formatTemplate
import app.ussd.RunUssdFailure
import app.ussd.SearchResult
import app.ussd.SilentModeFailure
import telephony.FailureReason

/**
 * The when has no else branch, so it must cover every subtype of RunUssdFailure; a new subtype
 * fails compilation until it is mapped here.
 */
fun RunUssdFailure.failureMessage(): String {
    // No message takes placeholders; this one empty map goes to every lookup.
    val args = emptyMap<String, Any?>()
    return when (this) {
        is RunUssdFailure.CancelledFailure -> formatTemplate("app.ussd.failure.cancelled", args)
        is RunUssdFailure.CallFailureOf -> when (this.value) {
            FailureReason.SimSelectionCancelled -> formatTemplate("app.ussd.failure.cancelled", args)
            // Both permission-related reasons share one message.
            FailureReason.PermissionDenied, FailureReason.DefaultDialerRequired -> {
                formatTemplate("app.ussd.failure.call_permission_denied", args)
            }

            FailureReason.CouldNotFindPermission -> formatTemplate("app.ussd.failure.no_active_screen", args)
            FailureReason.PhoneNumberInvalid -> formatTemplate("app.ussd.failure.unknown", args)
        }

        is RunUssdFailure.ConnectionFailure -> formatTemplate(
            "app.ussd.failure.connection_failure",
            args
        )

        is SilentModeFailure.DismissedFailure -> formatTemplate("app.ussd.failure.cancelled", args)
        is SearchResult.NoPathToGoal -> formatTemplate("app.ussd.failure.no_path", args)
        is RunUssdFailure.ResponseFailure -> "Failure Response"
        is SilentModeFailure.SilentModeTimeoutFailure -> formatTemplate("app.ussd.failure.timeout", args)
        is RunUssdFailure.SmsTimeoutFailure -> "Sms Timeout"
        is RunUssdFailure.TimeoutFailure -> formatTemplate("app.ussd.failure.timeout", args)
        is RunUssdFailure.UnsupportedConstraintFailure -> formatTemplate("app.ussd.failure.unsupported_constraint", args)
        is SearchResult.UnknownResponse -> formatTemplate("app.ussd.failure.unknown_response", args)
        is SearchResult.Routes -> formatTemplate("app.ussd.failure.multiple_path", args)
    }
}

