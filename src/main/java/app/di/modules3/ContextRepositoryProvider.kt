/*
 * Builds a UssdSilentModeExecutorAdapter around the context resolved from the Koin scope. The
 * scope's context binding decides which context it wraps.
 */
package app.di.modules3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import adapters.UssdSilentModeExecutorAdapter

/**
 * Provider for UssdSilentModeExecutorAdapter
 */
object ContextRepositoryProvider : (Scope, ParametersHolder) -> UssdSilentModeExecutorAdapter {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UssdSilentModeExecutorAdapter = 
        UssdSilentModeExecutorAdapter(
            context = scope.get()
        )
}
