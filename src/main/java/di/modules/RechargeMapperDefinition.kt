/*
 * Koin definition that wraps the scope's RechargeEffects in a new RechargeStore, so resolving the
 * store first builds RechargeEffects and its own dependencies.
 */
package di.modules

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.analytics.recharge.RechargeStore

public object RechargeMapperDefinition : Function2<Scope, ParametersHolder, RechargeStore> {
    public override operator fun invoke(koinScope: Scope, koinParameters: ParametersHolder): RechargeStore {
        return RechargeStore(koinScope.get<app.ephone.features.telecom.recharge_airtime.application.rechargeStore.RechargeEffects>())
    }
}
