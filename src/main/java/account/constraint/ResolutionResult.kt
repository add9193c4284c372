package account.constraint

import account.Account2

sealed interface ResolutionResult {
    data class Found(val account: Account2) : ResolutionResult
    /**
     * Holds every feasible account when several remain and accountId matched none of them.
     */
    data class NeedsChoice(val account: List<Account2>) : ResolutionResult
    object NotFound: ResolutionResult
    data class NeedsFulfillment(
        val account: Account2,
        val result: ConstraintResult.NeedsFulfillment
    ) : ResolutionResult
}
