package account.constraint

import account.Account2

object AlwaysSatisfied: Constraint {

    override fun resolve(accounts: Collection<Account2>, accountId: String?): ResolutionResult =
        Constraint.ConstraintResolver.resolve(
            constraint = this,
            accounts = accounts,
            accountId = accountId
        )

    override fun and(other: Constraint): AndConstraint =
        AndConstraint(this, other)

    /**
     * Unresolved keeps every account feasible without requesting fulfillment, so and() with this
     * leaves the other side's outcome.
     */
    override fun evaluate(account: Account2): ConstraintResult =
        ConstraintResult.Unresolved
}
