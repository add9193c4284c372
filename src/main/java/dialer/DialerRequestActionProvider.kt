/*
 * Koin definition that hands out the suspend dialer request action it was constructed with and
 * ignores the scope and parameters. Every resolution therefore yields that same function object.
 */
package dialer

import app.action.BoxedContent as ActionResult
import app.ephone.action.DefaultDialerRequestActionParam
import result.Result
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DialerRequestActionProvider(
    private val requestAction: suspend (DefaultDialerRequestActionParam) -> Result<Any, ActionResult>,
) : (Scope, ParametersHolder) -> (suspend (DefaultDialerRequestActionParam) -> Result<Any, ActionResult>) {
    override operator fun invoke(
        scope: Scope,
        p: ParametersHolder,
    ): (suspend (DefaultDialerRequestActionParam) -> Result<Any, ActionResult>) {
        return requestAction
    }
}
