/*
 * Creates a new PromoRewardMapper with no arguments; neither the scope nor the parameters are
 * used.
 */
package app.airtime.di

import app.caltafen.PromoRewardMapper
import org.koin.core.scope.Scope

internal val AirtimeRemoteSourceFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, PromoRewardMapper> = {
    scope, parameters ->
    PromoRewardMapper()
}
