package app.ephone.telecom.airtime_package.application.prileZoCategory

import redux.Store
import state.TelePackageCategoriesState

/**
 * Starts from a default TelePackageCategoriesState, with the effects run as middleware.
 */
class PrileZoCategoriesStore(effects: PrileZoCategoriesEffects) : Store<TelePackageCategoriesState, PrileZoCategoriesEvents>(
    TelePackageCategoriesState(),
    PrileZoCategoriesReducer,
    effects
)
