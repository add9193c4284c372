package app.airtime.di

import app.airtime.AirtimeHomeCallbacks
import org.koin.core.scope.Scope
import airtime.presenters.AirtimeHomePagePresenter
import app.ui.screens.HomePageComponent
import app.ui.screens.NdScreenComponent
import app.ui.screens.OdScreenComponent

/**
 * Resolving this component also resolves OdScreenComponent and NdScreenComponent, so both must be
 * registered in the same scope or Koin fails.
 */
internal val BalanceTransferRepositoryFactory: Function2<Scope, org.koin.core.parameter.ParametersHolder, HomePageComponent> = {
     scope, parameters ->
    HomePageComponent(
        airtimeHomePagePresenter =
            scope.get<AirtimeHomePagePresenter>(),
        callbacks =
            scope.get<AirtimeHomeCallbacks>(),
        screens1 =
                scope.get<OdScreenComponent>(),
        screens2 =
                scope.get<NdScreenComponent>(),
    )
}
