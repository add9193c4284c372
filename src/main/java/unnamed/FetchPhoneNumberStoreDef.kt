/*
 * Definition behind fetchPhoneNumberModule's singleton: invoke returns
 * FetchPhoneNumberEffectsProvider regardless of scope or parameters, so that value must be an
 * EventFlowSource.
 */
package unnamed

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.ephone.features.telecom.fetch_phone_number.state.FetchPhoneNumberEffectsProvider

object FetchPhoneNumberStoreDef : Function2<Scope, ParametersHolder, FetchPhoneNumberEffectsProvider> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): FetchPhoneNumberEffectsProvider {
        return FetchPhoneNumberEffectsProvider
    }
}
