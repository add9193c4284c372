/*
 * Builds a fresh AirtimeRechargeMapper with no dependencies; the scope and parameters are not
 * read.
 */
package app.airtime.di

import app.caltafen.AirtimeRechargeMapper
import org.koin.core.scope.Scope

internal val AirtimeLocalSourceFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, AirtimeRechargeMapper> = {
    scope, parameters ->
    AirtimeRechargeMapper()
}
