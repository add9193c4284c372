package accessprompt

/**
 * The text shown when asking for the accessibility service: the rationale that AccessibilityEvents.ActivateRequested carries.
 */
typealias AccessibilityPrompt = app.ussd.AccessibilityPermissionRationale
