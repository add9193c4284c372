/*
 * Builds the composable route for the account-detail page. The store is resolved once, when the
 * factory runs, and every composition of the route shares it. Each composition needs a route
 * parameter. It dispatches Initialize for the parameter's account id, pops the page on
 * LogoutRequested, and renders an AccountDetailView.
 */
package di2

import androidx.compose.runtime.LaunchedEffect
import app.ephone.feature.account.state.accountDetail.AccountDetailEvents
import app.ephone.navigation.routes.AccountDetailPageRouteParam
import app.ephone.navigation.state.NavigationStore
import navigation.ComposableRoute
import navigation.create
import db.AccountDetailStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.redux.flow.DisposableEntityEffectWithKey
import app.ui.account.AccountDetailView
import wa.AccountDetailPagePresenter
import app.account.settings.AccountDetailController

object AccountDetailDefinition : (Scope, ParametersHolder) -> ComposableRoute {
    override fun invoke(scope: Scope, instance: ParametersHolder): ComposableRoute {
        val store: AccountDetailStore = scope.get()
        return ComposableRoute.create<AccountDetailPageRouteParam> { params ->

            val param = params.orNull()
            // A missing parameter throws IllegalStateException here, before any effect or view is
            // set up.
            checkNotNull(param) { "EditAccountPageRouteParam is null" }

            // The effect is keyed on param, so Initialize is sent again only when the parameter
            // changes, not on every recomposition.
            LaunchedEffect(param) {
                store.dispatch(AccountDetailEvents.Initialize(accountId = param.accountId))
            }
            // Only LogoutRequested is handled; the other two callback arguments are ignored.
            store.DisposableEntityEffectWithKey { event, _, _ ->
                if (event is AccountDetailEvents.LogoutRequested)
                    NavigationStore.popCurrent()
            }
            val presenter = AccountDetailPagePresenter(
                accountDetailStore = store,
                accountStore = scope.get(),
            )
            val controller = scope.get<AccountDetailController>()
            val detailStateView = AccountDetailView(presenter, controller)

            detailStateView.render()
        }
    }
}
