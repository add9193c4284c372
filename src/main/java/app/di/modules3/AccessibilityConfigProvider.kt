/*
 * Builds an AccessibilityEventHandler from the accessibility port bound in the Koin scope. It has
 * the shape of a Koin definition, taking the resolving scope and the call's parameters.
 */
package app.di.modules3

import app.ephone.core.state.accessibility.AccessibilityEventHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Provider for AccessibilityEventHandler implementation
 */
object AccessibilityConfigProvider : (Scope, ParametersHolder) -> AccessibilityEventHandler {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AccessibilityEventHandler = 
        AccessibilityEventHandler(
            accessibilityPort = scope.get()
        )
}
