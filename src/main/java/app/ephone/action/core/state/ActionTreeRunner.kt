package app.ephone.action.core.state

import app.action.AppActionType
import action.BoxedContent
import app.ephone.action.core.domain.models.ActionTree
import u6.NoOpAppEffect
import app.auth.TokenProvider
import result.Result
import redux.Middleware

/**
 * Middleware responsible for executing a tree of actions (ActionTree) in a suspendable context.
 *
 * It handles sequential execution of actions, where each action can have a `successTree` and/or a `failureTree`,
 * allowing branching logic based on success or failure of the action execution.
 *
 * Responsibilities:
 * - Executes the first action in the [ActionTree] using the provided [TokenProvider].
 * - Then executes subsequent actions based on outcome (success → follow `successTree`, failure → follow `failureTree`).
 * - Dispatches [AppActionEvent.ActionFinished] if no failure was recorded.
 * - Dispatches [AppActionEvent.ActionFailed] if any failure was recorded.
 */
class ActionTreeRunner(
    private val actionExecutor: TokenProvider
) : Middleware<NoOpAppEffect, AppActionEvent> {

    /**
     * Executes a single action node and its optional success/failure branches.
     * @param dispatch The dispatch function used to emit the final result event.
     * @param event The current event received from the store.
     */
    private suspend fun runActionTree(
        dispatch: (AppActionEvent) -> Unit,
        event: AppActionEvent
    ) {
        // Ignore redundant events that themselves represent an action result or invalid trigger.
        when (event) {
            is AppActionEvent.ActionFailed -> return
            is AppActionEvent.ActionFinished -> return
            is AppActionEvent.ExecuteActionTree -> {}
        }

        // Track accumulated results for reporting back via Success/Failed events.
        val failedResults: MutableList<AppActionType> = mutableListOf()
        val successResults: MutableList<BoxedContent> = mutableListOf()
        var failedOn: String? = null
        // This is the root's full action string, including any "?param=" suffix added by
        // ActionStore.
        val startActionLabel = event.actionTree.action // Label of the original root action for reference.

        // Start from the root of the ActionTree and walk through branches as determined by success and failure.
        var actionTree: ActionTree? = event.actionTree

        // Continue while there's a tree to execute.
        while (actionTree != null) {
            // Execute the current action using the token provider.
            val result = actionExecutor.executeFromDeeplink(actionTree.action)

            // Only one branch is followed from each node, so the walk is a single path rather than
            // a traversal of the whole tree.
            when (result) {
                is Result.Failure -> {
                    val failure = result.error
                    // When an AppActionTypeFirst failure has no failureTree, the token is
                    // invalidated and the failure is not recorded. The walk then ends here and can
                    // still report ActionFinished.
                    if (failure is AppActionType.AppActionTypeFirst && actionTree.failureTree == null){
                        // Invalidate token automatically if no failureTree exists.
                        actionExecutor.invalidate(actionTree.action)
                    } else {
                        // Record failure for reporting at the end.
                        failedResults.add(failure)
                        // Only the first recorded failure sets this; later failures do not
                        // overwrite it.
                        if (failedOn == null) failedOn = actionTree.action
                    }
                    // Continue down the failure branch.
                    actionTree = actionTree.failureTree
                }

                is Result.Success -> {
                    // On success, record the result and continue to successTree if one exists.
                    successResults.add(result.value)
                    // A null successTree ends the loop.
                    actionTree = actionTree.successTree
                }
            }
        }

        // Final step: dispatch either ActionFinished or ActionFailed depending on whether any failures occurred.
        if (failedResults.isEmpty()) {
            dispatch(AppActionEvent.ActionFinished(startActionLabel, successResults))
        } else {
            // failedOn and failedResults are set in the same branch, so failedOn is always
            // non-null here and "Unknown" is never used.
            dispatch(
                AppActionEvent.ActionFailed(
                    startActionLabel,
                    failedOn ?: "Unknown",
                    successResults,
                    failedResults
                )
            )
        }
    }

    /**
     * Middleware entry point called by the store when an event occurs.
     * Executes [runActionTree] to handle branching and async logic.
     */
    override suspend fun onEvent(
        dispatch: (AppActionEvent) -> Unit,
        event: AppActionEvent,
        prevState: NoOpAppEffect,
        nextState: NoOpAppEffect
    ) {
        // The result events dispatched below come back through onEvent. runActionTree returns
        // early for them, so they never start another walk.
        runActionTree(dispatch, event)
    }
}
