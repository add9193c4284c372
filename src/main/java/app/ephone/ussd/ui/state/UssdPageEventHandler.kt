package app.ephone.ussd.ui.state

import app.data.SmsRequestHandler
import app.ussd.RunUssdCommand
import app.ussd.UssdNodeState
import d9.UssdSessionGateway
import optional.Loaded
import redux.Middleware
import tortevik.UssdPageState

/**
 * The USSD tester page's effects: a requested run looks its graph up, asks for the inputs that the
 * action's paths need and were not given, and otherwise runs the action through the USSD runner.
 */
class UssdPageEventHandler(
    private val sessionGateway: UssdSessionGateway,
    private val smsRequestHandler: SmsRequestHandler,
) : Middleware<UssdPageState, UssdPageEvent> {
    override suspend fun onEvent(
        dispatch: (UssdPageEvent) -> Unit,
        event: UssdPageEvent,
        oldState: UssdPageState,
        newState: UssdPageState,
    ) {
        when (event) {
            is UssdPageEvent.RunRequested -> {
                val graph = sessionGateway.requestUssdResponse(event.graphId) as? Loaded ?: return
                val goal = graph.value.subGraphs.find { it.id == event.actionId } ?: return
                val missing = graph.value.getCompletePaths(goal)
                    .flatMap { it.points }
                    .filterIsInstance<UssdNodeState.InputState>()
                    .map { it.node }
                    .distinctBy { it.tag }
                    .filter { event.inputs[it.tag] == null }
                dispatch(
                    if (missing.isEmpty()) UssdPageEvent.RunStarted(graph.value, event.actionId, event.inputs)
                    else UssdPageEvent.InputStarted(graph.value, event.actionId, missing)
                )
            }
            is UssdPageEvent.RunStarted -> {
                val goal = event.graph.subGraphs.first { it.id == event.actionId }
                val command = RunUssdCommand(graph = event.graph, goal = goal, inputs = event.inputs, showSuccess = true)
                dispatch(UssdPageEvent.RunCompleted(smsRequestHandler.handle(command)))
            }
            else -> Unit
        }
    }
}

// The store takes its effects under this name.
typealias UssdPageEffects = UssdPageEventHandler
