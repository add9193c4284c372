package unnamed

import app.ephone.defaultsms.store.pelviVio.PelviVioStoreEventFlowProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Returns the PelviVioStoreEventFlowProvider object and consults neither scope nor parameters.
 */
internal object PelviVioStateFactory : Function2<Scope, ParametersHolder, PelviVioStoreEventFlowProvider> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): PelviVioStoreEventFlowProvider = PelviVioStoreEventFlowProvider
}
