package app.airtime.di

import navigation.NavDestination
import org.koin.core.scope.Scope
import airtime.presenters.RefillPagePresenter
import mellanex.PaymentStore
import app.ephone.payment.RefillController
import app.ui.screens.QdScreenComponent

/**
 * This route reads no entry params. Its presenter wraps the PaymentStore resolved from this scope.
 */
internal val PromoCodeScreenFactory: Function2<Scope, org.koin.core.parameter.ParametersHolder, NavDestination<*>?> = {
    scope, parameters ->
        NavDestination.composableRoute {
            val revealPageStore = scope.get<PaymentStore>()
            val revealPagePresenter = RefillPagePresenter(
                refillStore = revealPageStore
            )
            val refillController = scope.get<RefillController>()
        QdScreenComponent(
            presenter = revealPagePresenter,
            controller = refillController
        ).render()
    }
}
