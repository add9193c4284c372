package failures

// The performers' failures are app.action.AppActionType failures (declared beside that sealed type).
typealias ActionFailure = app.action.ActionFailure

typealias InvalidPhoneNumber = app.action.InvalidPhoneNumber

typealias CallFailed = app.action.CallFailed

typealias NoWalletAccount = app.action.NoWalletAccount

typealias NoBankAccount = app.action.NoBankAccount

typealias BatteryOptimizationNotIgnored = app.action.BatteryOptimizationNotIgnored

typealias AccessibilityNotGranted = app.action.AccessibilityNotGranted
