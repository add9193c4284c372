/*
 * Definition used by bankModule for its buy-airtime EventFlowSource singleton; invoke returns
 * BuyAirtimeFlows, ignoring scope and parameters.
 */
package unnamed

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.ephone.banking.core.state.airtime.BuyAirtimeFlows

object BankBuyAirtimeStoreDef : Function2<Scope, ParametersHolder, BuyAirtimeFlows> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): BuyAirtimeFlows {
        return BuyAirtimeFlows
    }
}
