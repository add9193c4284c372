/*
 * Builds the UssdPageEventHandler from a session gateway and an SMS request handler, both resolved
 * by type from the Koin scope each time this definition runs.
 */
package app.di.modules3

import app.ephone.ussd.ui.state.UssdPageEventHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Provider for UssdPageEventHandler
 */
object UssdUiStateProvider : (Scope, ParametersHolder) -> UssdPageEventHandler {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UssdPageEventHandler = 
        UssdPageEventHandler(
            sessionGateway = scope.get(),
            smsRequestHandler = scope.get()
        )
}
