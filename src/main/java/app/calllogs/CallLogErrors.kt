package app.calllogs

/**
 * Why a delete of call logs did not happen.
 */
sealed class CallLogErrors {
    object PermissionNotGranted : CallLogErrors()
}
