/*
 * Builds the composable route for editing one account field. The EditAccountStore is resolved once
 * per factory call, and every composition shares it. Each composition needs a parameter and maps
 * its field name to an EditableField. With a match it initializes the store for that field. It
 * leaves for the return URL when the name matches no field or when the store reports Complete. The
 * page is a SummaryView over an EditAccountPagePresenter and an EditAccountPageController.
 */
package di2

import androidx.compose.runtime.LaunchedEffect
import app.ephone.feature.account.state.editAccount.EditAccountEvents
import app.ephone.navigation.routes.EditAccountPageRouteParam
import navigation.ComposableRoute
import navigation.create
import account.editaccount.events.EditAccountStore
import account.editaccount.events.EditableField
import routes.EditAccountPageRoute
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.redux.flow.DisposableEntityEffectWithKey
import app.ui.account.SummaryView
import account.controllers.EditAccountPageController
import wa.EditAccountPagePresenter

@Suppress("UNCHECKED_CAST")
object EditAccountDefinition : (Scope, ParametersHolder) -> ComposableRoute {
    override fun invoke(scope: Scope, instance: ParametersHolder): ComposableRoute {
        val store =
            scope.get<EditAccountStore>()
        return ComposableRoute.create<EditAccountPageRouteParam> { params ->
            val param = params.orNull()

            // A missing parameter throws IllegalStateException before any effect is launched.
            checkNotNull(param) { "EditAccountPageRouteParam is null" }

            LaunchedEffect(param) {
                // Names are compared exactly, case included, against the enum constant names, and
                // an unknown name gives null.
                val editableField =
                    EditableField.values().firstOrNull { field -> field.name == param.field }
                // With no matching field nothing is dispatched, and the page goes straight back to
                // its return URL.
                if (editableField != null) {
                    store.dispatch(
                        EditAccountEvents.Initialize(
                            editableField = editableField,
                        ),
                    )
                } else routeToReturnUrl(EditAccountPageRoute.route, param.returnUrl)
            }
            // Complete uses the same return URL as the unknown-field case, so both exits lead to
            // the same place.
            store.DisposableEntityEffectWithKey { event, _, _ ->
                if (event is EditAccountEvents.Complete)
                    routeToReturnUrl(EditAccountPageRoute.route, param.returnUrl)
            }

            val presenter = EditAccountPagePresenter(
                accountId = param.accountId,
                editAccountStore = store,
                accountStore = scope.get(),
            )
            val controller = scope.get<EditAccountPageController>()
            val summaryView = SummaryView(presenter, controller)
            summaryView.render()
        }
    }
}
