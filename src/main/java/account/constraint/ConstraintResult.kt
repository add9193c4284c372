/*
 * Outcome for one account: Satisfied, a navigation destination to fulfil, or Unresolved.
 */
package account.constraint

import navigation.NavDestination

sealed interface ConstraintResult {
    object Satisfied : ConstraintResult
    class NeedsFulfillment(val fulfillment: NavDestination) : ConstraintResult
    object Unresolved: ConstraintResult
}
