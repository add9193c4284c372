/*
 * Supplies a SocketConnection built without any scope dependencies, and because it is registered
 * as a single, one instance is shared.
 */
package am

import app.ephone.ussd.device_runner.domain.SocketConnection
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DomainModelFactory : (Scope, ParametersHolder) -> SocketConnection {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SocketConnection {
        return SocketConnection()
    }
}
