/*
 * Creates UssdManagerEventHandler and resolves its three collaborators from the Koin scope by
 * their declared types, so any type without a definition makes the first request fail.
 */
package am

import app.ephone.ussd.device_runner.state.UssdManagerEventHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TorteVikFactory : (Scope, ParametersHolder) -> UssdManagerEventHandler {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UssdManagerEventHandler {
        return UssdManagerEventHandler(
            accountPort = scope.get(),
            ussdPort = scope.get(),
            sessionGateway = scope.get()
        )
    }
}
