/*
 * Mirrors one account from each AccountState emission into two Compose states: it picks the entry
 * whose accountId matches model.accountId, and falls back to null and an empty Profile when none
 * matches.
 */
package app.account.ui

import account.SignedInAccount
import account.Profile
import androidx.compose.runtime.MutableState
import app.account.state.AccountState
import kotlinx.coroutines.flow.FlowCollector

class AccountFlowCollector(
    private val model: EditUIModel,
    private val accountState: MutableState<SignedInAccount?>,
    private val profileState: MutableState<Profile>,
    ) : FlowCollector<AccountState> {
    override suspend fun emit(value: AccountState) {
        val account = value.accounts.firstOrNull { it.accountId == model.accountId }
        accountState.value = account
        profileState.value = account?.profile ?: Profile()
    }
}
