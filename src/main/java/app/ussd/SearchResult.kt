/*
 * Sealed set of outcomes from a USSD route search, each also usable as a run failure: routes that
 * were found, no path from a node to a goal, or response text that was not recognized.
 */
package app.ussd

import app.ussd.model.Identifiable
import app.ussd.model.UssdGoal
import app.ussd.UssdPath.Companion.joinArrows

sealed interface SearchResult : RunUssdFailure {
    data class Routes(val routes: List<UssdPath>) : SearchResult {
        /**
         * Separates the routes' texts with one blank line.
         */
        override fun toString(): String = routes.joinToString("\n\n") { it.toString() }
    }


    data class NoPathToGoal(val node: Identifiable, val goal: UssdGoal) : SearchResult


    data class UnknownResponse(val text: String) : SearchResult
}
