/*
 * Wraps a prebuilt request action in Koin's (Scope, ParametersHolder) factory function shape.
 */
package wellerex

import app.action.BoxedContent as AppActionResult
import app.action.AppActionType
import app.ephone.action.DefaultSmsRequestActionParam
import result.Result
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DefaultSmsRequestActionDefinition(
    val action: suspend (DefaultSmsRequestActionParam) -> Result<AppActionType, AppActionResult>,
) : (Scope, ParametersHolder) -> suspend (DefaultSmsRequestActionParam) -> Result<AppActionType, AppActionResult> {
    /**
     * Scope and parameters are ignored, so every resolution returns the same stored action
     * instance.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = action
}
