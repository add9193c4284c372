/*
 * Builds a UssdPageStore with its effect dependency resolved by type from the Koin scope. A
 * missing binding throws on invocation.
 */
package app.di.modules3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import tortevik.UssdPageStore

/**
 * Provider for UssdPageStore
 */
object UssdViewStateProvider : (Scope, ParametersHolder) -> UssdPageStore {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UssdPageStore = 
        UssdPageStore(
            effect = scope.get()
        )
}
