/*
 * Definition returning the UssdRunnerFlowsProvider instance, which AccessibilityStoreModule binds
 * as an EventFlowSource under the ussd runner qualifier.
 */
package unnamed

import app.ephone.core.state.ussdRunner.UssdRunnerFlowsProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UssdRunnerStateFactory : Function2<Scope, ParametersHolder, UssdRunnerFlowsProvider> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): UssdRunnerFlowsProvider = UssdRunnerFlowsProvider
}
