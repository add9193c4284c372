/*
 * Koin definition that assembles RechargeEffects from four scope lookups, passed positionally as
 * CameraBinder, RechargeAirtimeUseCase, TelecomOperatorUseCase and SimSubscriptionSwitcherStore.
 * The ParametersHolder is ignored, so callers cannot supply any of them.
 */
package di.modules

import camera.CameraBinder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import recharge.airtime.RechargeAirtimeUseCase
import telecom.domain.TelecomOperatorUseCase

public object RechargeStoreDefinition : Function2<Scope, ParametersHolder, app.ephone.features.telecom.recharge_airtime.application.rechargeStore.RechargeEffects> {
    public override operator fun invoke(koinScope: Scope, koinParameters: ParametersHolder): app.ephone.features.telecom.recharge_airtime.application.rechargeStore.RechargeEffects {
        // The lookups run left to right, and the first type that cannot be resolved stops creation
        // with Koin's resolution exception.
        return app.ephone.features.telecom.recharge_airtime.application.rechargeStore.RechargeEffects(koinScope.get<CameraBinder>(), koinScope.get<RechargeAirtimeUseCase>(),
                koinScope.get<TelecomOperatorUseCase>(), koinScope.get<app.ephone.sim_management.core.state.SimSubscriptionSwitcherStore>())
    }
}
