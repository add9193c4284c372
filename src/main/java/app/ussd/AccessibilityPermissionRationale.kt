/*
 * Wraps one description string that a RunUssdCommand can optionally carry.
 */
package app.ussd

data class AccessibilityPermissionRationale(
    val description: String,
)
