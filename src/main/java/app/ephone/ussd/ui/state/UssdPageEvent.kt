package app.ephone.ussd.ui.state

import app.ephone.core.models.nodes.UssdInputNode
import app.ussd.UssdGraph
import app.ussd.UssdInputs
import app.ussd.UssdSession
import redux.Event

/**
 * Events of the USSD tester page: the graphs it lists, their refresh, and one run of a graph's
 * action (asked for its inputs first when the action's paths need some).
 */
sealed interface UssdPageEvent : Event {

    data class Loaded(val graphs: List<UssdGraph>) : UssdPageEvent

    object RefreshSucceeded : UssdPageEvent

    object RefreshFailed : UssdPageEvent

    // The action (a sub-graph id) of the graph named by graphId, with the inputs given so far.
    data class RunRequested(val graphId: String, val actionId: String, val inputs: UssdInputs) : UssdPageEvent

    data class InputStarted(val graph: UssdGraph, val actionId: String, val inputNodes: List<UssdInputNode>) : UssdPageEvent

    data class RunStarted(val graph: UssdGraph, val actionId: String, val inputs: UssdInputs) : UssdPageEvent

    data class RunCompleted(val result: UssdSession) : UssdPageEvent
}
