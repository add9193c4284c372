package app.airtime.di

import app.caltafen.RefillOrderMapper
import org.koin.core.scope.Scope

/**
 * RefillOrderMapper takes no dependencies, so it is built directly.
 */
internal val AirtimeSourceFactory : Function2<Scope, pa0.a_2, RefillOrderMapper> = {
    scope, parameters ->
    RefillOrderMapper()
}
