/*
 * Returns the SendSmsFlows instance as a Koin definition, whatever scope and parameters it is
 * given.
 */
package unnamed

import app.ephone.defaultsms.store.sendSms.SendSmsFlows
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SendSmsStateFactory : Function2<Scope, ParametersHolder, SendSmsFlows> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): SendSmsFlows = SendSmsFlows
}
