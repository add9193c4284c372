/*
 * Returns a new ApiLevelChecker on each invocation, built without any dependency from the scope.
 */
package app.di.modules3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import adapters.ApiLevelChecker

/**
 * Provider for ApiLevelChecker
 */
object EmptyRepositoryProvider : (Scope, ParametersHolder) -> ApiLevelChecker {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ApiLevelChecker = 
        ApiLevelChecker()
}
