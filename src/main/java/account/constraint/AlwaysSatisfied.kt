/*
 * Constraint that reports Unresolved for every account, so resolution never drops an account and
 * picks one only by count and the requested accountId.
 */
package account.constraint

import account.SignedInAccount

object AlwaysSatisfied: Constraint {

    override fun resolve(accounts: Collection<SignedInAccount>, accountId: String?): ResolutionResult =
        Constraint.ConstraintResolver.resolve(
            constraint = this,
            accounts = accounts,
            accountId = accountId
        )

    override fun and(other: Constraint): AndConstraint =
        AndConstraint(this, other)

    override fun evaluate(account: SignedInAccount): ConstraintResult =
        ConstraintResult.Unresolved
}
