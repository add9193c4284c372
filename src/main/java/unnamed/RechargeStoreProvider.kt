/*
 * Koin definition that returns the RechargeEffectsProvider object and never reads its scope or
 * parameters.
 */
package unnamed

import app.ephone.features.telecom.recharge_airtime.application.rechargeStore.RechargeEffectsProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val RechargeStoreProvider: (Scope, ParametersHolder) -> RechargeEffectsProvider = { _, _ -> RechargeEffectsProvider }
