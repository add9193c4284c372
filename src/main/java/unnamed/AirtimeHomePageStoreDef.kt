/*
 * Koin-shaped definition that ignores its scope and parameters and returns AirtimeHomePageFlows,
 * and as a Function2 it can be passed straight to a module's definition argument.
 */
package unnamed

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.ephone.features.services.airtime.presentation.state.airtimeHomePageStore.AirtimeHomePageFlows

object AirtimeHomePageStoreDef : Function2<Scope, ParametersHolder, AirtimeHomePageFlows> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): AirtimeHomePageFlows {
        return AirtimeHomePageFlows
    }
}
