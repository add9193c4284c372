/*
 * Calls requestSetAsDefaultDialer on the given DefaultCallStore and wraps the boolean answer. True
 * becomes Success(Done); false becomes a Failure carrying the Failed reason.
 */
package dialer

import app.action.BoxedContent as ActionResult
import app.ephone.action.DefaultDialerRequestActionParam
import app.ephone.features.default_call.core.state.DefaultCallStore
import result.Result
import app.action.AppActionType.Failed as FailureReason

class DialerRequestSuspendAction(
    private val state: DefaultCallStore
) {
    suspend operator fun invoke(
        param: DefaultDialerRequestActionParam,
    ): Result<Any, ActionResult> {
        return if(state.requestSetAsDefaultDialer()){
            Result.Success(ActionResult.Done)
        }else{
            Result.Failure(FailureReason)
        }
    }
}
