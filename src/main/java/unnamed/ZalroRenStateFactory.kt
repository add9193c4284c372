package unnamed

import app.ephone.defaultsms.store.zalroRen.ZalroRenFlowProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Returns the ZalroRenFlowProvider object; scope and parameters go unused.
 */
internal object ZalroRenStateFactory : Function2<Scope, ParametersHolder, ZalroRenFlowProvider> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): ZalroRenFlowProvider = ZalroRenFlowProvider
}
