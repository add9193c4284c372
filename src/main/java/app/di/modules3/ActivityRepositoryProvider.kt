/*
 * Builds an AccessibilityAdapter from a context and an activity manager, each looked up by type
 * without a qualifier. A missing binding makes resolution throw on invocation.
 */
package app.di.modules3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import adapters.AccessibilityAdapter

/**
 * Provider for AccessibilityAdapter
 */
object ActivityRepositoryProvider : (Scope, ParametersHolder) -> AccessibilityAdapter {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AccessibilityAdapter = 
        AccessibilityAdapter(
            context = scope.get(),
            activityManager = scope.get()
        )
}
