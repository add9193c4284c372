/*
 * Creates a new RefillOrderMapper with no arguments; the scope and parameters are not used.
 */
package app.airtime.di

import app.caltafen.RefillOrderMapper
import org.koin.core.scope.Scope

internal val AirtimeSourceFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, RefillOrderMapper> = {
    scope, parameters ->
    RefillOrderMapper()
}
