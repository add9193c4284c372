/*
 * Combines two constraints into one per-account result, so chains built with and() or
 * Constraint.all go through the shared ConstraintResolver like any single constraint.
 */
package account.constraint

import account.SignedInAccount

class AndConstraint(
    private val left: Constraint,
    private val right: Constraint
) : Constraint {

    override fun resolve(accounts: Collection<SignedInAccount>, accountId: String?): ResolutionResult =
        Constraint.ConstraintResolver.resolve(
            constraint = this,
            accounts = accounts,
            accountId = accountId
        )

    override fun and(other: Constraint): AndConstraint =
        AndConstraint(this, other)

    /**
     * Satisfied from either side wins. Otherwise a NeedsFulfillment is kept, with the left one
     * preferred, and Unresolved comes back only when both sides are Unresolved. For example, left
     * Unresolved and right NeedsFulfillment returns the right result.
     */
    override fun evaluate(account: SignedInAccount): ConstraintResult {
        return when(val l = left.evaluate(account)) {
            is ConstraintResult.Satisfied -> ConstraintResult.Satisfied
            is ConstraintResult.NeedsFulfillment -> when(val r = right.evaluate(account)) {
                is ConstraintResult.Satisfied -> ConstraintResult.Satisfied
                else -> ConstraintResult.NeedsFulfillment(l.fulfillment)
            }
            else -> {
                when(val r = right.evaluate(account)) {
                    is ConstraintResult.Satisfied -> ConstraintResult.Satisfied
                    is ConstraintResult.NeedsFulfillment -> r
                    else -> ConstraintResult.Unresolved
                }
            }
        }
    }
}
