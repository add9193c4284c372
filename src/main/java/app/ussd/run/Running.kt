/*
 * Handles each USSD response received while a run is in progress and turns the current Running
 * state into its next state. The response text is matched against the graph's matchable nodes, and
 * the kind of the chosen node decides the outcome: a timed retry, waiting for an SMS, a finished
 * run with a match, a failure, or staying Running with a new input and progress. onInteraction
 * checks reactive responses against the precomputed complete paths to the goal, and hands direct
 * responses to onDirectInteraction. Every outcome builds a new state with the response appended to
 * the interactions, and runCount and runMethod carried over.
 */
package app.ussd.run

import app.ephone.core.models.nodes.UssdInputNode
import app.ussd.Interaction
import app.ussd.RunMethod
import app.ussd.RunUssdCommand
import app.ussd.SearchResult
import app.ussd.UssdInput
import app.ussd.UssdPath
import app.ussd.model.DirectRunnable
import app.ussd.model.GoalKinds
import app.ussd.model.InputType
import app.ussd.model.Matchable
import app.ussd.model.MenuGoal
import app.ussd.run.RunningState.Transitions.delayOrContinue
import app.ussd.run.RunningState.Transitions.matchInput

import optional.Empty
import app.ussd.RunUssdSuccess

import result.Result

/**
 * A run that is waiting for the next response. It starts with zero progress and with an input that
 * points at the tag of the graph's base node.
 */
data class Running(
    override val progress: Float = 0f,
    override val command: RunUssdCommand,
    val input: UssdInput = UssdInput(command.graph.baseNode.tag, false),
    override val interactions: List<Interaction> = emptyList(),
    override val runCount: Int = 0,
    override val runMethod: RunMethod
) : RunningState {

    override val flow get() = command.graph

    /**
     * Paths through the [command]'s graph to the [command]'s goal,
     * computed once on first use.
     */
    private val lazyLinks by lazy {
        command.graph.getCompletePaths(command.goal)
    }

    /**
     * Always ends the run. It builds a CompleteRun whose result is a Failure carrying searchState,
     * appends the interaction, and keeps the run count and method.
     */
    fun advanceWith(interaction: Interaction, searchState: SearchResult): CompleteRun {
        return CompleteRun(
            interactions = interactions + interaction,
            command = command,
            runCount = runCount,
            runMethod = runMethod,
            result = Result.Failure(searchState)
        )
    }

    /**
     * Returns the graph's [Matchable] nodes whose matcher matches [text].
     */
    fun nodesMatching(text: String) = command.graph.nodes
        .filter { it is Matchable && it.matcher.matches(text) }

    fun onInteraction(interaction: Interaction.ResponseInteraction): RunningState {
        val goal = command.goal
        // When the goal is the graph's base node, the path lookup is skipped and every response
        // takes the direct handling, whatever its response type.
        if (goal.id == command.graph.baseNode.id) {
            return onDirectInteraction(interaction)
        }

        return when (Interaction.ResponseType.of(interaction.responseType)) {
            Interaction.ResponseType.Direct -> onDirectInteraction(interaction)
            Interaction.ResponseType.Reactive -> {
                val text = interaction.text
                // If no node matches the text, the run fails with UnknownResponse, which holds the
                // raw text.
                val resultNodes = nodesMatching(text)
                if (resultNodes.isEmpty()) {
                    return advanceWith(interaction, SearchResult.UnknownResponse(text))
                }
                // Picks the first matched node that lies on any complete path to the goal. If no
                // matched node does, it falls back to the first match in the graph's node order.
                val nodeNotAlreadyInLinks = resultNodes
                    .firstOrNull { node -> lazyLinks.any { path -> node in path } }
                    ?: resultNodes.first()
                // The branches are checked in order, so a node that fits more than one kind takes
                // the first branch that fits.
                return when (nodeNotAlreadyInLinks) {
                    is GoalKinds.RetryingMatchableGoal -> {
                        delayOrContinue(interaction, nodeNotAlreadyInLinks)
                    }
                    is GoalKinds.PlainGoal -> {
                        matchInput(interaction, nodeNotAlreadyInLinks)
                    }
                    is GoalKinds.ChildrenGoal -> {
                        // Waits for an SMS result for this node. Progress stays where it is.
                        PendingSmsRun(
                            interactions = ArrayList(interactions + interaction),
                            command = command,
                            runCount = runCount,
                            runMethod = runMethod,
                            progress = progress,
                            pendingResultNode = nodeNotAlreadyInLinks
                        )
                    }
                    is UssdInputNode, is MenuGoal -> {
                        // Keeps only the complete paths that pass through the matched node.
                        val validPaths = lazyLinks.filter { nodeNotAlreadyInLinks in it }
                        if (validPaths.isEmpty()) {
                            // Collects the predecessors of the matched node, meaning the nodes
                            // that have a link into it.
                            val finalNodes = flow.links.filter { it.toNodeId == nodeNotAlreadyInLinks.id }
                                .mapNotNull { link-> flow.nodes.find { link.fromNodeId == it.id } }
                            // True when a predecessor also links straight to the goal. Example:
                            // with links A→M and A→G, matched node M and goal G, predecessor A has
                            // the link A→G, so the run succeeds.
                            val hasTerminalPath = finalNodes.any { link ->
                                flow.links.any { it.fromNodeId == link.id && it.toNodeId == command.goal.id }
                            }
                            if (hasTerminalPath) {
                                return CompleteRun(
                                    interactions = interactions + interaction,
                                    command = command,
                                    runCount = runCount,
                                    runMethod = runMethod,
                                    result = Result.Success(RunUssdSuccess(text, Empty))
                                )
                            } else {
                                return advanceWith(interaction, SearchResult.NoPathToGoal(nodeNotAlreadyInLinks, goal))
                            }
                        }
                        // Locates the node's point in each valid path. Paths where findPoint
                        // returns null are dropped.
                        val resolvedPoints = validPaths.mapNotNull { path ->
                            UssdPath.findPoint(path, nodeNotAlreadyInLinks)
                        }
                        // Resolves each point against the command's inputs into a Set. Paths that
                        // resolve to the same input collapse into one entry.
                        val distinctResolved = resolvedPoints
                            .map { point -> point.resolve(command.inputs) }
                            .toSet()
                        // The set is empty only when no valid path gave a point for the node.
                        if (distinctResolved.isEmpty()) {
                            return advanceWith(interaction, SearchResult.NoPathToGoal(nodeNotAlreadyInLinks, goal))
                        } else if (distinctResolved.size > 1) {
                            return advanceWith(interaction, SearchResult.Routes(validPaths))
                        } else {
                            // Only one resolved input is left. The first valid path is the
                            // reference for progress.
                            val basePath = validPaths.first()
                            val baseNode = UssdPath.findPoint(basePath, nodeNotAlreadyInLinks)
                                ?: throw Error()
                            // The cast requires the node to be DirectRunnable. A pin-type input
                            // never matches directly, even when canDirectRunAfter is set.
                            val canMatchDirectly = (nodeNotAlreadyInLinks as DirectRunnable).canDirectRunAfter
                                    && (nodeNotAlreadyInLinks as? UssdInputNode)?.inputType != InputType.pin
                            val newInput = if (canMatchDirectly) {
                                // This find always returns basePath, because the point was already
                                // found in it. The part of the path from the point to its end is
                                // then evaluated into a single input.
                                validPaths.find { UssdPath.findPoint(it, nodeNotAlreadyInLinks) != null }!!
                                    .let { path ->
                                        val point = UssdPath.findPoint(path, nodeNotAlreadyInLinks)!!
                                        UssdPath.evaluate(
                                            UssdPath(path.points.subList(path.points.indexOf(point), path.points.size)),
                                            graph = command.graph,
                                            inputs = command.inputs
                                        )
                                    }
                            } else {
                                // When the node can't match directly, the single resolved input is
                                // used.
                                distinctResolved.first()
                            }
                            // Stays Running. Progress is the point's index divided by the path
                            // length: index 2 in a 5-point path gives 0.4. Because the index is
                            // always below the size, this value never reaches 1.
                            return copy(
                                interactions = interactions + interaction,
                                progress = basePath.points.indexOf(baseNode).toFloat() / basePath.points.size.toFloat(),
                                input = newInput
                            )
                        }
                    }
                    else -> error("Invalid node type matched")
                }
            }
        }
    }

    /**
     * Handles a direct response by choosing the matched node with the highest priority and acting
     * on its kind.
     */
    fun onDirectInteraction(interaction: Interaction.ResponseInteraction): RunningState {
        val text = interaction.text
        val resultNodes = nodesMatching(text)
        if (resultNodes.isEmpty()) {
            return advanceWith(interaction, SearchResult.UnknownResponse(text))
        }
        // Lower numbers win. minBy keeps the first node on a tie. Example: matches [PlainGoal,
        // RetryingMatchableGoal] pick the retrying goal (0 beats 2).
        val resultsByPriority = resultNodes.minBy { node ->
            when (node) {
                is GoalKinds.RetryingMatchableGoal -> 0
                is GoalKinds.ChildrenGoal -> 1
                is GoalKinds.PlainGoal -> 2
                else -> 3
            }
        }
        // This is tested before the goal kinds. A node that is an input or menu node therefore
        // ends the run, even if it also fits one of the goal kinds.
        val bufferUntilFinal = resultsByPriority is UssdInputNode || resultsByPriority is MenuGoal
        return when {
            bufferUntilFinal -> {
                // Succeeds with the raw response text and an empty match.
                CompleteRun(
                    interactions = interactions + interaction,
                    command = command,
                    runCount = runCount,
                    runMethod = runMethod,
                    result = Result.Success(RunUssdSuccess(interaction.text, Empty))
                )
            }

            resultsByPriority is GoalKinds.RetryingMatchableGoal -> delayOrContinue(interaction, resultsByPriority)
            resultsByPriority is GoalKinds.ChildrenGoal -> {
                PendingSmsRun(
                    interactions = ArrayList(interactions + interaction),
                    command = command,
                    runCount = runCount,
                    runMethod = runMethod,
                    progress = progress,
                    pendingResultNode = resultsByPriority
                )
            }
            resultsByPriority is GoalKinds.PlainGoal -> matchInput(interaction, resultsByPriority)
            else -> error("Invalid node type matched")
        }
    }
}
