package domain

/**
 * The account cache speaks of the same account as account.SignedInAccount.
 */
typealias Account = account.SignedInAccount
