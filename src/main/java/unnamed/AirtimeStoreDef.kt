/*
 * Definition function in Koin's (Scope, ParametersHolder) form that returns AirtimePageFlows,
 * reading nothing from the scope or the injection parameters.
 */
package unnamed

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.ephone.features.services.airtime.presentation.state.airtimeStore.AirtimePageFlows

object AirtimeStoreDef : Function2<Scope, ParametersHolder, AirtimePageFlows> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): AirtimePageFlows {
        return AirtimePageFlows
    }
}
