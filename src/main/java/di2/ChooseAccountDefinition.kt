/*
 * Builds the composable route for choosing among accounts. Each composition unwraps the route
 * parameter and throws when it is Empty. It then listens to the AccountStore so that
 * AccountSelected leads to the parameter's return URL. Finally it renders a ContentView whose
 * presenter is titled with the parameter's service and lists the parameter's account ids.
 */
package di2

import app.ephone.feature.account.state.account.AccountStore
import app.ephone.feature.account.state.account.AccountStoreEvents
import app.ephone.navigation.routes.ChooseAccountPageRouteParam
import navigation.ComposableRoute
import navigation.create
import routes.ChooseAccountPageRoute
import optional.Empty
import optional.Loaded
import optional.Optional
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.redux.flow.DisposableEntityEffectWithKey
import app.ui.account.ContentView
import wa.ChooseAccountPagePresenter

object ChooseAccountDefinition : (Scope, ParametersHolder) -> ComposableRoute {
    override fun invoke(scope: Scope, instance: ParametersHolder): ComposableRoute {
        return ComposableRoute.create<ChooseAccountPageRouteParam> { routeParams: Optional<ChooseAccountPageRouteParam> ->
            val param = when (routeParams) {
                is Empty -> error("ChooseAccountPageRouteParam is null")
                is Loaded -> routeParams.value
            }
            val store: AccountStore = scope.get()
            store.DisposableEntityEffectWithKey { event, _, _ ->
                if (event is AccountStoreEvents.AccountSelected)
                    // The when above throws on Empty, so orNull() here always returns the same
                    // value as param.
                    routeToReturnUrl(ChooseAccountPageRoute.route, routeParams.orNull()?.returnUrl)
            }
            val presenter = ChooseAccountPagePresenter(
                title = param.service,
                accountIds = param.accountIds,
                accountStore = scope.get(),
            )
            // The second ContentView argument is resolved by type from the same scope.
            val contentView = ContentView(presenter, scope.get())

            contentView.render()
        }
    }
}
