package actions

// Why the permission request action (permissionmodule.PermissionLibModule) did not get its permission: app.action.AppActionType
// failures (declared beside that sealed type), so ActionTreeRunner records them like the executor's own.

typealias ActivityNotFound = app.action.ActivityNotFound

typealias PermissionNotFound = app.action.PermissionNotFound

typealias PermissionDenied = app.action.PermissionDenied
