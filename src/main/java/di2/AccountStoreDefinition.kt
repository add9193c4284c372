/*
 * Builds the composable route for the phone-login page. Each composition takes the PhoneLoginStore
 * from the global Koin context and registers an exit effect built from the route parameters. It
 * falls back to defaults for the description and the country list when the parameter lacks them.
 * It then renders a DetailStateView from a PhoneLoginPresenter and an AccountSettingsController,
 * whose store and controller come from the factory's own scope.
 */
package di2

import app.ephone.feature.account.state.phoneLogin.PhoneLoginStore
import app.ephone.navigation.routes.AccountLoginPageRouteParam
import androidx.compose.runtime.remember
import navigation.ComposableRoute
import navigation.create
import app.ui.localizeComposable
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.redux.flow.DisposableEntityEffectWithKey
import app.ui.account.DetailStateView
import account.controllers.AccountSettingsController
import wa.PhoneLoginPresenter

object AccountStoreDefinition : (Scope, ParametersHolder) -> ComposableRoute {
    override fun invoke(scope: Scope, instance: ParametersHolder): ComposableRoute {
        return ComposableRoute.create<AccountLoginPageRouteParam> { params ->

            // the effect store is resolved from the global Koin context
            val store: PhoneLoginStore = GlobalContext.get().get()

            // Only ExitRequested navigates (signInExitEffect): to the return URL, else the page pops.
            store.DisposableEntityEffectWithKey(effect = remember(params) { signInExitEffect(params) })

            // An absent parameter or a null description both fall back to the localized
            // phone-number prompt.
            val description = params.orNull()?.description
                ?: localizeComposable("app.auth.enter_your_phone_number")
            // With no parameter the country list is empty rather than null.
            val availableCountries = params.orNull()?.availableCountries ?: emptyList()

            val presenter = PhoneLoginPresenter(
                description = description,
                availableCountries = availableCountries,
                phoneLoginStore = scope.get(),
            )
            val controller =
                scope.get<AccountSettingsController>()
            val detailStateView = DetailStateView(presenter, controller)

            detailStateView.render()
        }
    }
}
