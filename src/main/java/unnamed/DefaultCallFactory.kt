/*
 * Definition function that reads StatusFlowProvider.instance; when it is bound with single, Koin
 * calls it once and keeps that first value.
 */
package unnamed

import app.evvizo.StatusFlowProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DefaultCallFactory :
    Function2<Scope, ParametersHolder, StatusFlowProvider> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): StatusFlowProvider =
        StatusFlowProvider.instance
}
