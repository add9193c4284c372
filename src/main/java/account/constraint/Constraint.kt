/*
 * Defines per-account constraints and resolves a set of signed-in accounts against one.
 * ConstraintResolver evaluates each account and discards those reported Satisfied. It then returns
 * one account, a list to choose from, or a fulfillment destination, and all() folds constraints
 * left to right into nested AndConstraints.
 */
package account.constraint

import account.SignedInAccount

interface Constraint {

    fun resolve(accounts: Collection<SignedInAccount>, accountId: String?): ResolutionResult

    fun and(other: Constraint): AndConstraint

    fun evaluate(account: SignedInAccount): ConstraintResult

    object ConstraintResolver {

        fun resolve(
            constraint: Constraint,
            accounts: Collection<SignedInAccount>,
            accountId: String?
        ): ResolutionResult {

            val evaluated = accounts.map { it to constraint.evaluate(it) }

            // Only Unresolved and NeedsFulfillment accounts remain, so an empty input also ends as
            // NotFound.
            val feasible = evaluated.filterNot { it.second is ConstraintResult.Satisfied }
            if (feasible.isEmpty()) {
                return ResolutionResult.NotFound
            }

            val feasibleUnResolved = feasible.filter { it.second is ConstraintResult.Unresolved }

            // with a single feasible account, accountId is not consulted
            if (feasible.size == 1) {
                return if (feasibleUnResolved.isEmpty()) {
                    // The cast holds because ConstraintResult has three cases and the one left
                    // here is neither Satisfied nor Unresolved.
                    val needsFulfillment = feasible[0].second as ConstraintResult.NeedsFulfillment
                    ResolutionResult.NeedsFulfillment(
                        account = feasible[0].first,
                        result = needsFulfillment
                    )
                } else ResolutionResult.Found(feasibleUnResolved[0].first)
            }

            // With two or more candidates the requested accountId decides, and with no match every
            // candidate is returned, including those needing fulfillment. For example, A
            // Satisfied, B Unresolved, C NeedsFulfillment and accountId "C" gives NeedsFulfillment
            // for C.
            val referenceAccount = feasible.find { it.first.accountId == accountId }
                ?: return ResolutionResult.NeedsChoice(feasible.map { it.first })

            return if(feasibleUnResolved.contains(referenceAccount)) {
                ResolutionResult.Found(referenceAccount.first)
            } else {
                val needsFulfillment = referenceAccount.second as ConstraintResult.NeedsFulfillment
                ResolutionResult.NeedsFulfillment(
                    referenceAccount.first,
                    needsFulfillment
                )
            }
        }
    }

    companion object {
        fun all(vararg constraints: Constraint): Constraint {
            if(constraints.isEmpty()) {
                throw UnsupportedOperationException("Empty array can't be reduced.")
            }

            // all(a, b, c) builds AndConstraint(AndConstraint(a, b), c), and a single constraint
            // is returned as is.
            var result = constraints[0]
            for(i in 1..<constraints.size) {
                result = result.and(constraints[i])
            }

            return result
        }
    }
}
