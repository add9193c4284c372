package adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.auth.TokenProvider
import app.action.AppAction
import domain.AppActionParam
import domain.AppActionSuccess
import app.action.AppActionType
import optional.Empty
import optional.Loaded
import result.Result
import functional.asOptional
import kotlinx.coroutines.i0_2
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

class AppActionExecutor(val context : Context,val actions : List<AppAction<*>>) : TokenProvider  {

     override suspend fun executeFromDeeplink(link: String): Result<AppActionType, AppActionSuccess> {
        val found = actions.find {
            // The whole base URL is lowercased but the action path is not, so an action whose path
            // has capitals never matches.
            Uri.parse(link).toBaseUrl().lowercase() == "https://deeplinks.example" + it.path
        }
        val action = when (val optional = found.asOptional()) {
            is Empty -> return Result.Failure(AppActionType.NotFound)
            is Loaded -> optional.value
        }
        // Only the first "param" value is used. A link without one fails with Failed, not
        // NotFound.
        val data = Uri.parse(link).getQueryParameters("param").firstOrNull() ?: return Result.Failure(AppActionType.Failed)
        // Decoded with the default Json, not the factory's settings; malformed param text throws
        // instead of returning a failure.
        val param = Json.decodeFromString(action.paramClass.serializer(), data) as AppActionParam
        // Without a handler of its own, the action's handler is looked up by its name.
        @Suppress("UNCHECKED_CAST")
        val handler = (action.handler
            ?: ja0.a_2.a_3.a().a.b.c(null, Function2::class, i0_2.f0(action.handlerName)))
                as (suspend (AppActionParam) -> Result<AppActionType, AppActionSuccess>?)?
            ?: return Result.Failure(AppActionType.NoHandler)
        // A handler that returns null is reported as Failed.
        return handler(param)
            ?: Result.Failure(AppActionType.Failed)
    }

    override fun invalidate(link: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).apply {
            putExtra("call_app_action", false)
            // Starting an activity from a non-Activity context requires a new task.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        context.startActivity(intent)
    }
}
