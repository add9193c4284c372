/*
 * Builds the recharge store: the base Store starts from a default RechargeState, reduces
 * RechargeEvent values with RechargeReducer and runs the given effects as middleware.
 */
package app.analytics.recharge

import app.ephone.features.telecom.recharge_airtime.application.rechargeStore.RechargeEvent
import app.ephone.features.telecom.recharge_airtime.application.rechargeStore.RechargeReducer
import app.koin.KoinAccess
import redux.Store

class RechargeStore(
    effects: app.ephone.features.telecom.recharge_airtime.application.rechargeStore.RechargeEffects
) : Store<RechargeState, RechargeEvent>(
        initialState = RechargeState(),
        reducer = RechargeReducer,
        middleware = effects,
    ),
    KoinAccess
