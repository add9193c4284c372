/*
 * Hands Koin the AccessibilityReducers instance as a ready-made definition function.
 */
package unnamed

import app.ephone.core.state.accessibility.AccessibilityReducers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AccessibilityStateFactory : Function2<Scope, ParametersHolder, AccessibilityReducers> {
    /**
     * Ignores the scope and the parameters, so every call yields the same instance.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): AccessibilityReducers = AccessibilityReducers
}
