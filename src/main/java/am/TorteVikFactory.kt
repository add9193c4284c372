package am

import app.ephone.ussd.device_runner.state.DalnoVanEventHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TorteVikFactory : (Scope, ParametersHolder) -> DalnoVanEventHandler {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DalnoVanEventHandler {
        // Each port is resolved by type from the scope; an unregistered type fails here.
        return DalnoVanEventHandler(
            accountPort = scope.get(),
            ussdPort = scope.get(),
            sessionGateway = scope.get()
        )
    }
}
