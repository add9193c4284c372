package app.airtime.di

import org.koin.core.scope.Scope
import airtime.presenters.ApplyPromoCodePresenter
import app.promo.ui.PromoScreenController
import app.ui.screens.NdScreenComponent

/**
 * Pairs the promo-code presenter with PromoScreenController, both taken from this scope.
 */
internal val AirtimeRepositoryFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, NdScreenComponent> = {
    scope, parameters ->
    NdScreenComponent(
        presenter =
            scope.get<ApplyPromoCodePresenter>(),
            streamController =
            scope.get<PromoScreenController>(),
    )
}
