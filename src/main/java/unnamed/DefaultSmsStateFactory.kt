/*
 * Koin definition that ignores scope and parameters and always returns the DefaultSmsStatusFlows
 * instance.
 */
package unnamed

import app.ephone.defaultsms.store.DefaultSmsStatusFlows
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DefaultSmsStateFactory : Function2<Scope, ParametersHolder, DefaultSmsStatusFlows> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): DefaultSmsStatusFlows = DefaultSmsStatusFlows
}
