/*
 * The one store for the purchase flow, starting in SucceededState and joining the reducer with the
 * effects.
 */
package app.ephone.telecom.airtime_package.application.packageBuying

import redux.Store

object PackageBuyingStore: Store<PackageBuyingState, PackageBuyingEvents>(
    PackageBuyingState.SucceededState,
    PackageBuyingReducer,
    PackageBuyingEffects
)
