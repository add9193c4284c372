package app.ephone.action.core.state

import app.ephone.action.core.domain.models.ActionTree
import u6.NoOpAppEffect
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import redux.Store
import reducer.ActionStoreReducer

/**
 * This store has no real state; ActionTreeRunner, its only middleware, does all the work.
 */
class ActionStore(
    appActionEffect: ActionTreeRunner
) : Store<NoOpAppEffect, AppActionEvent>(
    NoOpAppEffect, ActionStoreReducer, appActionEffect
) {
    /**
     * Builds an [ActionTree] from an action string and parameters, then dispatches it.
     *
     * The parameters are JSON-encoded and appended as `?param=` to the action string,
     * unless the action string already contains `?` or `=`.
     *
     * Example:
     * ```
     * store.dispatchAction("action", mapOf("id" to "123"))
     * ```
     *
     * Produces:
     * ```
     * AppActionEvent.ExecuteActionTree(ActionTree("action?param={\"id\":\"123\"}"))
     * ```
     */
    fun dispatchAction(action: String, params: Map<String, String> = emptyMap()) {
        // The params are encoded even when they end up discarded. An empty map gives "{}", so
        // "open" becomes "open?param={}". The JSON is inserted without URL escaping. A '?' or '='
        // anywhere in the action drops the params entirely.
        val paramString = Json.encodeToString(params)

        // Construct the full action string, appending params only if the action has none of its own.
        val fullAction = if (!action.contains("?") && !action.contains("=")) "$action?param=$paramString"
        else action
        // Dispatch as an ExecuteActionTree event with a root ActionTree (no success/failure branches).
        dispatch(
            AppActionEvent.ExecuteActionTree(
                ActionTree(
                    action = fullAction,
                    successTree = null,
                    failureTree = null
                )
            )
        )
    }
}
