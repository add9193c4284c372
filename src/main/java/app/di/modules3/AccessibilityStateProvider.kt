/*
 * Builds the AccessibilityStore from a service connector and an event handler, both resolved by
 * type from the scope. Both need definitions in the graph, or Koin throws when this runs.
 */
package app.di.modules3

import app.ephone.core.state.accessibility.AccessibilityStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Provider for AccessibilityStore implementation
 */
object AccessibilityStateProvider : (Scope, ParametersHolder) -> AccessibilityStore {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AccessibilityStore = 
        AccessibilityStore(
            serviceConnector = scope.get(),
            eventHandler = scope.get()
        )
}
