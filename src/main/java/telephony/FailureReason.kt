/*
 * Lists why a telephony action can fail, and describe() maps each reason to a readable message.
 */
package telephony

sealed interface FailureReason {
    /**
     * This when is exhaustive over all five objects, so a new reason needs a message here before
     * the code compiles.
     */
    fun describe(): String = when (this) {
        SimSelectionCancelled -> "Sim selection cancelled"
        CouldNotFindPermission -> "Couldn't find active permission to ask permission"
        PermissionDenied -> "Permission denied"
        PhoneNumberInvalid -> "Phone number invalid"
        DefaultDialerRequired -> "Default dialer required"
    }

    object SimSelectionCancelled : FailureReason
    object PhoneNumberInvalid : FailureReason
    object CouldNotFindPermission : FailureReason
    object PermissionDenied : FailureReason
    object DefaultDialerRequired : FailureReason
}
