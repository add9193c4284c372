package app.di.modules3

import app.ephone.core.state.ussdRunner.UssdRunnerEffects
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for UssdRunnerEffects
 */
object UssdRunnerFactory : (Scope, ParametersHolder) -> UssdRunnerEffects {
    /**
     * All eight collaborators resolve by type when this factory runs. A missing binding fails the
     * whole construction, and the parameters are ignored.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): UssdRunnerEffects {
        return UssdRunnerEffects(
            statusProvider = scope.get(),
            requestExecutor = scope.get(),
            preparedState = scope.get(),
            timedRunner = scope.get(),
            serviceConnector = scope.get(),
            executionAutomator = scope.get(),
            syncManager = scope.get(),
            sessionRepository = scope.get()
        )
    }
}
