/*
 * Builds a PaymentStore whose handler is an AirtimeEventHandler. The handler is wired to the
 * airtime user repository port, passed as refillOrderPort, and to the airtime page store, both
 * resolved from the Koin scope.
 */
package app.airtime.di

import app.ephone.features.services.airtime.presentation.state.airtimeStore.AirtimePageStore
import org.koin.core.scope.Scope
import mellanex.AirtimeEventHandler
import mellanex.PaymentStore
import airtime.services.AirtimeUserRepositoryPort

internal val AirtimeSubmitUseCaseFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, PaymentStore> = {
    scope, parameters ->
    PaymentStore(
        handler =
            AirtimeEventHandler(
            refillOrderPort =
                    scope.get<AirtimeUserRepositoryPort>(),
            airtimePageStore =
                    scope.get<AirtimePageStore>(),
            )
    )
}
