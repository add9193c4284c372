package di2

import app.ephone.feature.account.state.phoneLogin.PhoneLoginStore
import app.ephone.navigation.routes.AccountLoginPageRouteParam
import navigation.ComposableRoute
import app.ui.localizeComposable
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.redux.flow.DisposableEntityEffectWithKey
import app.ui.account.DetailStateView
import account.controllers.AccountSettingsController
import wa.PhoneLoginPresenter

object AccountStoreDefinition : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, instance: ParametersHolder): Any {
        return ComposableRoute.create<AccountLoginPageRouteParam> { params ->

            // the effect store is resolved from the global Koin context
            val store: PhoneLoginStore = GlobalContext.get().get()

            // The handler ignores every event, so no store event triggers navigation or other work
            // on this page.
            store.DisposableEntityEffectWithKey { _, _, _ -> }

            // Route param may be absent; the localized phone-number prompt is then used instead.
            val description = params.value?.description
                ?: localizeComposable("app.auth.enter_your_phone_number")
            // Missing params give an empty country list, never null.
            val availableCountries = params.value?.availableCountries ?: emptyList()

            // The presenter's store comes from scope, not from GlobalContext like the effect store
            // above.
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
