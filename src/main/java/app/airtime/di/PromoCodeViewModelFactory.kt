/*
 * Builds an ApplyPromoCodePresenter over the ApplyPromoCodeStore resolved from the Koin scope; the
 * factory parameters are never read.
 */
package app.airtime.di

import app.ephone.features.services.airtime.presentation.state.applyPromoCodeStore.ApplyPromoCodeStore
import org.koin.core.scope.Scope
import airtime.presenters.ApplyPromoCodePresenter

internal val PromoCodeViewModelFactory: Function2<Scope, org.koin.core.parameter.ParametersHolder, ApplyPromoCodePresenter> = {
   scope, parameters ->
    ApplyPromoCodePresenter(
        store =
            scope.get<ApplyPromoCodeStore>(),
    )
}
