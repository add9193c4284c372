/*
 * Produces the edit page model for one fixed accountId by pairing the edit store's state with the
 * account store's processing flag. getModel gives an idle model before any state arrives, and the
 * flow emits only once the edit store is initialized.
 */
package wa

import app.account.ui.EditUiModel
import app.ephone.feature.account.state.account.AccountStore
import account.editaccount.events.EditAccountStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import optional.Empty
import optional.toOptional
import app.ui.common.ModelPresenter

class EditPagePresenter(
    val accountId: String,
    val editAccountStore: EditAccountStore,
    val accountStore: AccountStore
) : ModelPresenter.ModelSource<EditUiModel> {

    override fun getModel(): EditUiModel {
        return EditUiModel(Empty.IdleState, accountId, false)
    }

    override fun provideViewModelFlow(): Flow<EditUiModel> {
        // combine waits until both the filtered edit flow and the account flow have emitted.
        return editAccountStore.getStateFlow().filter { it.initialized }.combine(accountStore.getStateFlow()) { state, accountState ->
            if (!state.initialized) {
                return@combine EditUiModel(Empty.IdleState, accountId, false)
            }
            val fields = state.fields.toList()
            val editingField = state.currentEditingField
            // The field at the current index (currentEditingField indexes fields).
            val remainingFieldsToEdit = fields.getOrNull(editingField).toOptional()
            EditUiModel(remainingFieldsToEdit, accountId, accountState.isProcessing)
        }
    }
}
