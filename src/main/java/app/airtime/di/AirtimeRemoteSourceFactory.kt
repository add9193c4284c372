package app.airtime.di

import app.caltafen.PromoRewardMapper
import org.koin.core.scope.Scope

/**
 * PromoRewardMapper needs nothing from the scope, so it is built directly.
 */
internal val AirtimeRemoteSourceFactory : Function2<Scope, pa0.a_2, PromoRewardMapper> = {
    scope, parameters ->
    PromoRewardMapper()
}
