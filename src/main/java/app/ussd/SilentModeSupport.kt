/*
 * Records silent-mode support for the platform and for the goal.
 */
package app.ussd

data class SilentModeSupport(
    val isSupportedByPlatform: Boolean,
    val isSupportedByGoal: Boolean,
)
