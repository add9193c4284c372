/*
 * Koin definition that hands back the SmsReceiveEffects instance on every call without reading the
 * scope or parameters.
 */
package unnamed

import app.ephone.defaultsms.store.receiveSms.SmsReceiveEffects
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ReceiveSmsStateFactory : Function2<Scope, ParametersHolder, SmsReceiveEffects> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): SmsReceiveEffects = SmsReceiveEffects
}
