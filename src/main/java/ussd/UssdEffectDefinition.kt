/*
 * Koin definition that builds the AccessibilityUSSDRequestStore around the GoalExecutor in the
 * scope.
 */
package ussd

import app.ephone.lib.ussd.AccessibilityUSSDRequestStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.ussd.runner.GoalExecutor

class UssdEffectDefinition : Function2<Scope, ParametersHolder, AccessibilityUSSDRequestStore> {
    override fun invoke(scope: Scope, params: ParametersHolder): AccessibilityUSSDRequestStore {
        val executor = scope.get<GoalExecutor>()
        return AccessibilityUSSDRequestStore(executor)
    }
}
