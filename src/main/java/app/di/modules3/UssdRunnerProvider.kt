/*
 * Builds the UssdRunnerStore around an effect object resolved by type from the Koin scope at
 * invocation time.
 */
package app.di.modules3

import app.ephone.core.state.ussdRunner.UssdRunnerStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Provider for UssdRunnerStore
 */
object UssdRunnerProvider : (Scope, ParametersHolder) -> UssdRunnerStore {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UssdRunnerStore = 
        UssdRunnerStore(
            effect = scope.get()
        )
}
