package actions

// Why the permission request action (permissionmodule.PermissionLibModule) did not get its permission.

/** No activity is in front to ask from. */
object ActivityNotFound

/** No permission of the app has the description that the action named. */
object PermissionNotFound

/** The user did not grant it. */
object PermissionDenied
