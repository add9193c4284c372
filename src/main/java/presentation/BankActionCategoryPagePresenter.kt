/*
 * Builds the page model for a bank-action category screen: a one-off snapshot in getModel and a
 * live model mapped from the action store's state flow. Both pick items and config by the same
 * lookup: the bank config whose id equals the configId of the account currently in use.
 */
package presentation

import bankaction.BankActionState
import bankaction.BankActionStore
import app.ephone.banking.core.domain.models.BankAction
import app.ephone.banking.core.state.BankEntityStore
import app.ui.actions.BankActionCategoryPageModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.ui.common.ModelPresenter

class BankActionCategoryPagePresenter(
    private val category: BankAction.Category?,
    private val actionStore: BankActionStore,
    private val bankEntityStore: BankEntityStore,
) : ModelPresenter.ModelSource<BankActionCategoryPageModel> {

    /**
     * The snapshot's title is always "Bank Actions", and failure and success are reset: failure is
     * null, successful is false, and a new BankActionState stands in for the store state.
     */
    override fun getModel(): BankActionCategoryPageModel {
        val confs = bankEntityStore
        val action = actionStore
        return BankActionCategoryPageModel(
            title = "Bank Actions",
            items = category?.children ?: confs.bankConfigs.firstOrNull {
                // Items come from the given category's children when a category is set. Otherwise
                // they come from the matching config's actions with nulls removed, or an empty
                // list when no config matches or no account is in use.
                it.id == action.currentState.currentAccountInUse.orNull()?.configId
            }?.actions?.filterNotNull() ?: emptyList(),
            config = confs.bankConfigs.firstOrNull {
                it.id == action.currentState.currentAccountInUse.orNull()?.configId
            },
            account = action.currentState.currentAccountInUse.orNull(),
            actionStoreState = BankActionState(),
            failure = null,
            successful = false
        )
    }

    override fun provideViewModelFlow(): Flow<BankActionCategoryPageModel> {
        // Only action-store emissions drive this flow. bankEntityStore.bankConfigs is read at the
        // moment each state arrives, so a change to the configs alone emits nothing.
        return actionStore.getStateFlow()
            .map { model ->
                val bankConfig = bankEntityStore.bankConfigs.firstOrNull {
                    it.id == model.currentAccountInUse.orNull()?.configId
                }
                BankActionCategoryPageModel(
                    title  = category?.name
                        ?: (bankConfig?.name?.let { "$it actions" } ?: "Bank Actions"),
                    items = category?.children ?: bankConfig?.actions?.filterNotNull() ?: emptyList(),
                    config = bankConfig,
                    account = model.currentAccountInUse.orNull(),
                    actionStoreState = model,
                    failure = model.actionFailure,
                    successful = model.successful,
                )
            }
    }
}
