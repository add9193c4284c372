/*
 * Defines the events for running an action tree: ExecuteActionTree starts a run, and
 * ActionTreeRunner reports back with ActionFinished or ActionFailed, which it ignores on receipt,
 * so a result never starts another run.
 */
package app.ephone.action.core.state

import app.action.AppActionType
import action.BoxedContent
import app.ephone.action.core.domain.models.ActionTree
import redux.Event

sealed interface AppActionEvent : Event {
    data class ExecuteActionTree(
        val actionTree: ActionTree
    ) : AppActionEvent

    data class ActionFinished(
        private val startActionLabel: String,
        private val results: List<BoxedContent>
    ) : AppActionEvent

    /**
     * Sent once any failure is recorded; failedOn holds the first recorded failing action, and
     * successResults keeps the results of nodes that succeeded.
     */
    data class ActionFailed(
        private val startActionLabel: String,
        private val failedOn: String,
        private val successResults: List<BoxedContent>,
        private val failedResults: List<AppActionType>
    ) : AppActionEvent
}
