package domain

/**
 * The account cache speaks of the same account as account.Account2.
 */
typealias Account = account.Account2
