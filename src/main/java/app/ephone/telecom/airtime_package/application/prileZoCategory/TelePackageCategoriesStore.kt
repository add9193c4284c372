package app.ephone.telecom.airtime_package.application.prileZoCategory

import redux.Store
import state.TelePackageCategoriesState

/**
 * Starts from a default TelePackageCategoriesState, with the effects run as middleware.
 */
class TelePackageCategoriesStore(effects: TelePackageCategoriesEffects) : Store<TelePackageCategoriesState, TelePackageCategoriesEvents>(
    TelePackageCategoriesState(),
    TelePackageCategoriesReducer,
    effects
)
