/*
 * A suspending action asks DefaultSmsStatusStore to request default SMS status. It maps the
 * boolean outcome to a Result: Success(Done) when true and Failure(Failed) otherwise.
 */
package wellerex

import app.action.BoxedContent as AppActionResult
import app.action.AppActionType
import app.ephone.action.DefaultSmsRequestActionParam
import app.ephone.defaultsms.store.DefaultSmsStatusStore
import result.Result

val defaultSmsRequestAction: suspend (DefaultSmsRequestActionParam) -> Result<AppActionType, AppActionResult> = {
    val store = DefaultSmsStatusStore
    val requestHandled = store.requestSetAsDefaultSms()
    when {
        requestHandled -> {
            Result.Success(AppActionResult.Done)
        }

        else -> {
            Result.Failure(AppActionType.Failed)
        }
    }
}
