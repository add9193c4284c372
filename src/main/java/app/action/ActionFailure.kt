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

// Why the permission request action (permissionmodule.PermissionLibModule) did not get its permission.

/** No activity is in front to ask from. */
object ActivityNotFound : ActionFailure

/** No permission of the app has the description that the action named. */
object PermissionNotFound : ActionFailure

/** The user did not grant it. */
object PermissionDenied : ActionFailure
