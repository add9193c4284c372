/*
 * Builds RefillCallbacks over the PaymentStore resolved from the Koin scope; the parameters are
 * ignored.
 */
package app.airtime.di

import callbacks.RefillCallbacks
import org.koin.core.scope.Scope
import mellanex.PaymentStore

internal val PromoCodeRepositoryFactory: Function2<Scope, org.koin.core.parameter.ParametersHolder, RefillCallbacks> = {
    scope, parameters ->
    RefillCallbacks(
        store =
            scope.get<PaymentStore>(),
    )
}
