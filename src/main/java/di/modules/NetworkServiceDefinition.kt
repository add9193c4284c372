/*
 * Koin definition that creates a RechargeAirtimeUseCase around the scope's SmsRequestHandler.
 * Resolution throws if no SmsRequestHandler is registered, and call parameters are unused.
 */
package di.modules

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import recharge.airtime.RechargeAirtimeUseCase
import app.data.SmsRequestHandler

public object NetworkServiceDefinition : Function2<Scope, ParametersHolder, RechargeAirtimeUseCase> {
    public override operator fun invoke(koinScope: Scope, koinParameters: ParametersHolder): RechargeAirtimeUseCase {
        return RechargeAirtimeUseCase(koinScope.get<SmsRequestHandler>())
    }
}
