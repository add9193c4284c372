/*
 * Assembles the HomePageComponent from four parts resolved from the Koin scope: the home page
 * presenter, AirtimeHomeCallbacks as its controller, and the balance transfer and apply-promo-code
 * child components.
 */
package app.airtime.di

import app.airtime.AirtimeHomeCallbacks
import org.koin.core.scope.Scope
import airtime.presenters.AirtimeHomePagePresenter
import app.ui.screens.HomePageComponent
import app.ui.screens.ApplyPromoCodeComponent
import app.ui.screens.AirtimeBalanceTransferComponent

/**
 * Both child components must be resolvable from this scope when this factory runs, or the home
 * component cannot be built.
 */
internal val BalanceTransferRepositoryFactory: Function2<Scope, org.koin.core.parameter.ParametersHolder, HomePageComponent> = {
     scope, parameters ->
    HomePageComponent(
        presenter =
            scope.get<AirtimeHomePagePresenter>(),
        controller =
            scope.get<AirtimeHomeCallbacks>(),
        airtimeBalanceTransferComponent =
                scope.get<AirtimeBalanceTransferComponent>(),
        applyPromoCodeComponent =
                scope.get<ApplyPromoCodeComponent>(),
    )
}
