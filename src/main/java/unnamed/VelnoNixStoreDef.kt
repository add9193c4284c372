package unnamed

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.ephone.banking.core.state.selector.VelnoNixFlowsProvider

/**
 * Passed as a Koin definition, so its return type must remain an EventFlowSource subtype.
 */
object VelnoNixStoreDef : Function2<Scope, ParametersHolder, VelnoNixFlowsProvider> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): VelnoNixFlowsProvider {
        return VelnoNixFlowsProvider
    }
}
