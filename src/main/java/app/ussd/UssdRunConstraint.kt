/*
 * Limits on how a run may proceed; accessibility is allowed by default.
 */
package app.ussd

data class UssdRunConstraint(
  val canUseAccessibility: Boolean = true
)
