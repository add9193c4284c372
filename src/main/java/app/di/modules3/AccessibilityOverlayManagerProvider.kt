/*
 * Creates a new AccessibilityOverlayManagerAdapter with its no-argument constructor on each
 * invocation, reading nothing from the scope or the parameters.
 */
package app.di.modules3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import mm.AccessibilityOverlayManagerAdapter

/**
 * Provider for AccessibilityOverlayManagerAdapter
 */
object AccessibilityOverlayManagerProvider : (Scope, ParametersHolder) -> AccessibilityOverlayManagerAdapter {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AccessibilityOverlayManagerAdapter = 
        AccessibilityOverlayManagerAdapter()
}
