package unnamed

import app.ephone.defaultsms.store.zalroRen.FlashSmsFlowProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Returns the FlashSmsFlowProvider object; scope and parameters go unused.
 */
internal object FlashSmsStateFactory : Function2<Scope, ParametersHolder, FlashSmsFlowProvider> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): FlashSmsFlowProvider = FlashSmsFlowProvider
}
