package unnamed

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.ephone.banking.core.state.selector.BankSelectorFlowsProvider

/**
 * Passed as a Koin definition, so its return type must remain an EventFlowSource subtype.
 */
object BankSelectorStoreDef : Function2<Scope, ParametersHolder, BankSelectorFlowsProvider> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): BankSelectorFlowsProvider {
        return BankSelectorFlowsProvider
    }
}
