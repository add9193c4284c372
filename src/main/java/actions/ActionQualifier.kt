package actions

/**
 * Koin names of the action performers that modules outside the app module bind; each core action
 * (coreactions) carries the same name as its label.
 */
object ActionQualifier {
    const val permissionRequest = "permissionRequestAction"

    const val defaultDialerRequest = "defaultDialerRequestAction"

    const val defaultSmsRequest = "defaultSmsRequestAction"
}
