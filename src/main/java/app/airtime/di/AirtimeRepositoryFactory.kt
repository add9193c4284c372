/*
 * Builds the ApplyPromoCodeComponent by pairing the ApplyPromoCodePresenter with the
 * PromoScreenController as its controller, both resolved from the Koin scope; the parameters go
 * unused.
 */
package app.airtime.di

import org.koin.core.scope.Scope
import airtime.presenters.ApplyPromoCodePresenter
import app.promo.ui.PromoScreenController
import app.ui.screens.ApplyPromoCodeComponent

internal val AirtimeRepositoryFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, ApplyPromoCodeComponent> = {
    scope, parameters ->
    ApplyPromoCodeComponent(
        presenter =
            scope.get<ApplyPromoCodePresenter>(),
            controller =
            scope.get<PromoScreenController>(),
    )
}
