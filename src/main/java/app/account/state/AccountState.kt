/*
 * Holds the account store's state and derives the active account from the stored accounts and the
 * optional active id.
 */
package app.account.state

import account.SignedInAccount as Account
import optional.Empty
import optional.Loaded
import optional.Optional
import optional.toOptional
import redux.State

/**
 * With accounts {A (id "1"), B (id "2")}, an id of Loaded("3") or Empty yields A, the first
 * account in the set's iteration order; with no accounts the result is Empty.
 */
data class AccountState(val accounts: Set<Account> = emptySet(), val activeAccountId: Optional<String> = Empty, val isProcessing: Boolean = false, val isLogInPromptDialogDismissed: Boolean = false) : State {
    // Falls back to the first account when no account matches the active id.
    @Suppress("UNCHECKED_CAST")
    val activeAccount: Optional<Account> = when (val aid: Optional<String> = activeAccountId) {
        is Empty -> aid
        is Loaded -> accounts.firstOrNull { it.accountId == aid.value }.toOptional()
    }.let { if (it.isEmpty()) accounts.firstOrNull().toOptional() else it as Optional<Account> }
}
