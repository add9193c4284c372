/*
 * Builds a new BalanceTransferMapper with no arguments each time it runs; neither the scope nor
 * the parameters are read.
 */
package app.airtime.di

import app.caltafen.BalanceTransferMapper
import org.koin.core.scope.Scope

internal val AirtimeCacheSourceFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, BalanceTransferMapper> = {
    scope, parameters ->
    BalanceTransferMapper()
}
