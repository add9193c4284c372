/*
 * Outcome over many accounts: one account, a list to choose from, none, or one account with its
 * fulfillment destination.
 */
package account.constraint

import account.SignedInAccount

sealed interface ResolutionResult {
    data class Found(val account: SignedInAccount) : ResolutionResult
    data class NeedsChoice(val account: List<SignedInAccount>) : ResolutionResult
    object NotFound: ResolutionResult
    data class NeedsFulfillment(
        val account: SignedInAccount,
        val result: ConstraintResult.NeedsFulfillment
    ) : ResolutionResult
}
