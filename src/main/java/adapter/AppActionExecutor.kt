package adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.auth.TokenProvider
import app.action.AppAction
import app.action.ActionParam as AppActionParam
import app.action.BoxedContent as AppActionSuccess
import app.action.AppActionType
import optional.Empty
import optional.Loaded
import result.Result
import optional.toOptional
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

class AppActionExecutor(val context : Context,val actions : List<AppAction<*>>) : TokenProvider  {

     @OptIn(kotlinx.serialization.InternalSerializationApi::class)
     override suspend fun executeFromDeeplink(link: String): Result<AppActionType, AppActionSuccess> {
        val found = actions.find {
            // The base URL and the action path are both lowercased before comparing.
            Uri.parse(link).toBaseUrl().lowercase() == ("https://deeplinks.example" + it.path).lowercase()
        }
        val action = when (val optional = found.toOptional()) {
            // No registered action: ActionTreeRunner then opens the link as a plain view intent.
            is Empty -> return Result.Failure(AppActionType.AppActionTypeFirst)
            is Loaded -> optional.value
        }
        // Only the first "param" value is used. A link without one fails with Failed, not
        // NotFound.
        val data = Uri.parse(link).getQueryParameters("param").firstOrNull() ?: return Result.Failure(AppActionType.Failed)
        // Decoded with the default Json, not the factory's settings; malformed param text fails
        // with Failed.
        val param = try {
            Json.decodeFromString(action.paramClass.serializer(), data) as AppActionParam
        } catch (e: IllegalArgumentException) {
            return Result.Failure(AppActionType.Failed)
        }
        // Without a handler of its own, the action's handler is looked up by its name.
        @Suppress("UNCHECKED_CAST")
        val handler = (action.func
            ?: GlobalContext.get().getOrNull<Any>(Function2::class, named(action.label)))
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
