package app.action

/**
 * Why an app action performer (EPhoneApplication) did not do its work; carried by Outcome.Failure.
 * These are AppActionType failures, so ActionTreeRunner records them like the executor's own.
 */
sealed interface ActionFailure : AppActionType

object InvalidPhoneNumber : ActionFailure

/** The call store refused the call; message is its describe() text. */
data class CallFailed(val message: String) : ActionFailure

object NoWalletAccount : ActionFailure

object NoBankAccount : ActionFailure

object BatteryOptimizationNotIgnored : ActionFailure

object AccessibilityNotGranted : ActionFailure
