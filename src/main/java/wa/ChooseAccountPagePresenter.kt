/*
 * Builds the choose-account page model from the account store, keeping only accounts whose ids
 * appear in accountIds, or every account when accountIds is null. getModel takes one snapshot of
 * the current state, while provideViewModelFlow maps each state emission through the same filter
 * and mapping, so the two paths need to stay in step.
 */
package wa

import app.ephone.feature.account.state.account.AccountStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.ui.common.ModelPresenter
import app.auth2.AccountUiModel
import app.auth2.ChooseAccountPageUIModel

class ChooseAccountPagePresenter(
    val title: String?,
    val accountIds: List<String>?,
    val accountStore: AccountStore
) : ModelPresenter.ModelSource<ChooseAccountPageUIModel> {

    override fun getModel(): ChooseAccountPageUIModel {
        val accounts = accountStore.currentState.accounts
        // An empty accountIds list keeps no accounts, and the result follows the store's order,
        // not the order of accountIds.
        val filteredAccounts = accounts.filter { accountIds?.contains(it.accountId) ?: true }
        val accountUIModels = filteredAccounts.map { account ->
            AccountUiModel(
                account.accountId,
                account.profile.name.valueOrNull(),
                account.phone,
                account.profile.profilePictureURL.valueOrNull()
            )
        }
        return ChooseAccountPageUIModel(title, accountUIModels)
    }

    override fun provideViewModelFlow(): Flow<ChooseAccountPageUIModel> {
        // title is passed unchanged into every emitted model.
        return accountStore.getStateFlow().map { value ->
            val accounts = value.accounts
            val filteredAccounts = accounts.filter { accountIds?.contains(it.accountId) ?: true }
            val accountUIModels = filteredAccounts.map { account ->
                AccountUiModel(
                    account.accountId,
                    account.profile.name.valueOrNull(),
                    account.phone,
                    account.profile.profilePictureURL.valueOrNull()
                )
            }
            ChooseAccountPageUIModel(title, accountUIModels)
        }
    }
}
