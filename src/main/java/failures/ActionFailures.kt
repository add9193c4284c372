package failures

/**
 * Why an app action performer (EPhoneApplication) did not do its work; carried by Outcome.Failure.
 */
sealed interface ActionFailure

object InvalidPhoneNumber : ActionFailure

/** The call store refused the call; message is its describe() text. */
data class CallFailed(val message: String) : ActionFailure

object NoWalletAccount : ActionFailure

object NoBankAccount : ActionFailure

object BatteryOptimizationNotIgnored : ActionFailure

object AccessibilityNotGranted : ActionFailure
