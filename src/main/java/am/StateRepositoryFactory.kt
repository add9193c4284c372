/*
 * Builds DeviceRunnerViewModel by resolving both constructor arguments from the Koin scope by
 * type, so resolution fails if either type has no definition.
 */
package am

import app.ephone.ussd.device_runner.state.DeviceRunnerViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class StateRepositoryFactory : (Scope, ParametersHolder) -> DeviceRunnerViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeviceRunnerViewModel {
        return DeviceRunnerViewModel(
            defaultEffect = scope.get(),
            socketConnection = scope.get()
        )
    }
}
