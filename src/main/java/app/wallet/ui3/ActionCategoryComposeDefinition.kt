/*
 * Koin definition of the composable route for a wallet action category page. It requires a route
 * parameter and points the action store at the account that parameter names. It then looks up the
 * categories for the parameter's config id and picks the requested category, or the fallback one.
 * A presenter built from that category is remembered per parameter and handed to the page for
 * rendering.
 */
package app.wallet.ui3

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import app.ephone.navigation.routes.WalletActionCategoryRouteParam
import app.ephone.wallet.core.state.WalletEntityStore
import app.ephone.wallet.core.state.action.WalletActionEvents
import navigation.ComposableRoute
import navigation.create
import org.koin.core.definition.Definition
import pages.WalletActionCategoryPage
import optional.Optional
import walletaction.WalletActionStore
import wallet.presentation.WalletActionCategoryPagePresenter

internal val ActionCategoryComposeDefinition: Definition<ComposableRoute> = {

    ComposableRoute.create { param: Optional<WalletActionCategoryRouteParam> ->
        val actionStore = get<WalletActionStore>()
        val walletEntityStore = get<WalletEntityStore>()
        // A missing parameter throws IllegalArgumentException before anything is dispatched or
        // rendered.
        val actionCategoryParam = requireNotNull(param.value) { "Wallet action category param is required" }
        // Keyed on the account id, so the dispatch reruns only when that id changes; an id
        // matching no account dispatches nothing.
        LaunchedEffect(actionCategoryParam.accountId) {
            walletEntityStore.currentState.accounts
                .firstOrNull { it.id == actionCategoryParam.accountId }
                ?.let {
                    actionStore.dispatch(WalletActionEvents.SetCurrentlyUsedAccount(it))
                }
        }

        // A config id with no entry gives an empty list, so both lookups below yield null and the
        // presenter gets a null category.
        val category = actionStore.currentState.actions[actionCategoryParam.configId].orEmpty()

        // Keyed only on the parameter, so later changes to the store's actions do not rebuild the
        // presenter for the same parameter.
        val presenter = remember(actionCategoryParam) {
            // Fall back to the "more actions" category when the requested one is not available
            val category1 = category.firstOrNull {
                it.id == actionCategoryParam.category
            } ?: category.firstOrNull {
                it.id == "more_actions"
            }

            WalletActionCategoryPagePresenter(
                category = category1,
                actionStore = actionStore,
                walletEntityState = get(),
            )
        }
        WalletActionCategoryPage(
            presenter = presenter,
            actions = get(),
        ).Content()
    }
}
