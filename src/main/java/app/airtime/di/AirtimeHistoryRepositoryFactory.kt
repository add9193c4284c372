/*
 * Builds an AirtimeHomePagePresenter from two stores resolved out of the Koin scope: the home page
 * store and the airtime page store.
 */
package app.airtime.di

import app.ephone.features.services.airtime.presentation.state.airtimeStore.AirtimePageStore
import airtime.flow.AirtimeHomePageStore
import org.koin.core.scope.Scope
import airtime.presenters.AirtimeHomePagePresenter

internal val AirtimeHistoryRepositoryFactory: Function2<Scope, org.koin.core.parameter.ParametersHolder, AirtimeHomePagePresenter> = {
     scope, parameters ->
    AirtimeHomePagePresenter(
        airtimeHomePageStore =
            scope.get<AirtimeHomePageStore>(),
            airtimePageStore =
            scope.get<AirtimePageStore>(),
    )
}
