package app.ephone.actions

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition of the "actionsList" single: every action the app registers, for AppActionExecutor.
 */
object ActionsListDefinition : (Scope, ParametersHolder) -> List<*> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): List<*> = ActionRegistry.actions
}
