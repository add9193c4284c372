/*
 * Koin definition object returning BalanceTransferEventSources; no dependency is pulled from the
 * scope and no injected parameter is read, so the result does not depend on what the caller
 * passes.
 */
package unnamed

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.ephone.features.services.airtime.presentation.state.balanceTransferStore.BalanceTransferEventSources

object BalanceTransferStoreDef : Function2<Scope, ParametersHolder, BalanceTransferEventSources> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): BalanceTransferEventSources {
        return BalanceTransferEventSources
    }
}
