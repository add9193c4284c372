/*
 * Registers a route with no parameter that renders the refill screen. Each time the composable
 * runs, it resolves the PaymentStore, wraps it in a new RefillPagePresenter, and renders
 * RefillComponent with the scoped RefillController.
 */
package app.airtime.di

import navigation.ComposableRoute
import navigation.of
import org.koin.core.scope.Scope
import airtime.presenters.RefillPagePresenter
import mellanex.PaymentStore
import app.ephone.payment.RefillController
import app.ui.screens.RefillComponent

internal val PromoCodeScreenFactory: Function2<Scope, org.koin.core.parameter.ParametersHolder, ComposableRoute> = {
    scope, parameters ->
        ComposableRoute.of {
            val revealPageStore = scope.get<PaymentStore>()
            val revealPagePresenter = RefillPagePresenter(
                store = revealPageStore
            )
            val refillController = scope.get<RefillController>()
        RefillComponent(
            model = revealPagePresenter,
            controller = refillController
        ).render()
    }
}
