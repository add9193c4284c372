/*
 * Declares a Koin module of four singletons, each built on first request by a definition object.
 * The definitions resolve one another through the scope, so RechargeStore's RechargeEffects in
 * turn pulls in CameraBinder and RechargeAirtimeUseCase.
 */
package di.modules

import camera.CameraBinder
import org.koin.core.module.Module
import org.koin.dsl.module
import recharge.airtime.RechargeAirtimeUseCase

public object AppModules {
    public val appModule: Module = module {
        single<CameraBinder>(definition = ContextServiceDefinition)
        single<RechargeAirtimeUseCase>(definition = NetworkServiceDefinition)
        single<app.ephone.features.telecom.recharge_airtime.application.rechargeStore.RechargeEffects>(definition = RechargeStoreDefinition)
        single<app.analytics.recharge.RechargeStore>(definition = RechargeMapperDefinition)
    }
}
