package unnamed

import app.ephone.defaultsms.store.pelviVio.ComposeStoreEventFlowProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Returns the ComposeStoreEventFlowProvider object and consults neither scope nor parameters.
 */
internal object ComposeStateFactory : Function2<Scope, ParametersHolder, ComposeStoreEventFlowProvider> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): ComposeStoreEventFlowProvider = ComposeStoreEventFlowProvider
}
