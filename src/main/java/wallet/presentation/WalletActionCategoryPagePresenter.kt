/*
 * Builds the wallet action category page from the action store. It resolves the active account's
 * configuration from the wallet entity store and, when no category is given, falls back to that
 * configuration's actions and name.
 */
package wallet.presentation

import app.wallet.ui2.WalletActionCategoryPageModel
import app.ephone.wallet.core.domain.models.WalletAction
import app.ephone.wallet.core.state.WalletEntityStore
import app.ui.common.ModelPresenter
import app.ui.common.StateListener
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import walletaction.WalletActionState
import walletaction.WalletActionStore

class WalletActionCategoryPagePresenter(
    val category: WalletAction.Category?,
    val actionStore: WalletActionStore,
    val walletEntityState: WalletEntityStore
) : ModelPresenter.ModelSource<WalletActionCategoryPageModel> {

    /**
     * This snapshot uses a fixed title and an idle action state (not successful, no failure)
     * instead of the store's state. Only account and config reflect current data.
     */
    override fun getModel(): WalletActionCategoryPageModel {
        val actionState = actionStore.currentState
        return WalletActionCategoryPageModel(
            title = "Wallet Actions",
            items = category?.children?: emptyList(),
            config = walletEntityState.configurations.find { it.id == actionState.currentAccountInUse.value?.configId },
            account = actionState.currentAccountInUse.value,
            actionStoreState = WalletActionState(successful = false),
            failure = null,
            successful =false,
        )
    }

    override fun getModelFlow(): Flow<WalletActionCategoryPageModel> {
        return actionStore.getStateFlow().map { actionState ->
            val config = walletEntityState.configurations.find {
                // Configurations are read at each emission and not observed. The chosen config is
                // the one whose id equals the active account's configId.
                it.id == actionState.currentAccountInUse.value?.configId
            }
            // The title falls back from the category name to "<config name> Actions" to "Wallet
            // Actions": no category and a config named "Main" gives "Main Actions". Items fall
            // back the same way, from category children to the config's actions to an empty list.
            WalletActionCategoryPageModel(
                title = category?.name?: config?.name?.let { "$it Actions" } ?: "Wallet Actions",
                items = category?.children?: config?.actions?.toList() ?: emptyList(),
                config = config,
                account = actionState.currentAccountInUse.value,
                actionStoreState = actionState,
                failure = actionState.actionFailure,
                successful = actionState.successful
            )
        }
    }
}
