/*
 * Defines the sealed set of goals that are both matchable and tagged. PlainGoal holds only a tag,
 * an id and a matcher. The retrying variant adds response text and a retry option. ChildrenGoal
 * finds its SMS children in a UssdGraph by its own id.
 */
package app.ussd.model

import app.ephone.shared.core.TextMatcher
import app.ussd.UssdGraph

sealed interface GoalKinds :
    Matchable,
    TaggedGoal {
    class PlainGoal(
        override val tag: String,
        override val id: String,
        override val matcher: TextMatcher,
    ) : MatchableTaggedGoal,
        GoalKinds

    class RetryingMatchableGoal(
        override val tag: String,
        override val id: String,
        override val matcher: TextMatcher,
        override val responseText: String,
        override val retryOption: RetryOption,
    ) : RetryingGoal,
        GoalKinds

    class ChildrenGoal(
        override val tag: String,
        override val id: String,
        override val matcher: TextMatcher,
    ) : GoalKinds {
        // SMS goals that the graph links to from this goal.
        fun findChildren(graph: UssdGraph): List<SmsGoal> {
            // Collects the target ids of every link leaving this goal; duplicate ids do no harm
            // because they are only tested for membership.
            val childIds =
                graph
                    .links
                    .filter { it.fromNodeId == id }
                    .map { it.toNodeId }
            // Only SmsGoal nodes are kept, so links to other kinds of node add nothing. The result
            // follows graph.nodes order and is empty when no link leaves this goal.
            return graph
                .nodes
                .filterIsInstance<SmsGoal>()
                .filter { it.id in childIds }
        }
    }
}
