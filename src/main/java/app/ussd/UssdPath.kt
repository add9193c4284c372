/*
 * Turns a USSD graph into dialable paths and dial strings. expandPaths walks links depth first
 * from a starting list of node states and yields one UssdPath per ending it reaches. evaluate
 * resolves each point's input against the user inputs and joins the results with the separator of
 * the link between consecutive points. Points are matched by node id alone.
 */
package app.ussd

import app.ussd.model.BaseGoal
import app.ussd.model.GoalKinds
import app.ussd.model.Identifiable
import app.ussd.model.InputType
import app.ussd.model.MenuGoal
import app.ussd.model.TaggedGoal
import app.ussd.model.UssdGoal
import app.ephone.core.models.nodes.UssdInputNode

data class UssdPath(
  val points: List<UssdNodeState>
) {
  override fun toString(): String = points.joinArrows()

  /** Whether a point of this path stands on [node]. */
  operator fun contains(node: Identifiable): Boolean = points.containsNode(node)

  companion object {
    // The path forms of findPoint and evaluate, as the run states call them.
    fun findPoint(path: UssdPath, node: Identifiable): UssdNodeState? = path.points.findPoint(node)

    fun evaluate(path: UssdPath, graph: UssdGraph, inputs: UssdInputs): UssdInput =
      path.points.evaluate(graph, inputs.value)

    fun List<UssdNodeState>.joinArrows(): String = joinToString("➡")

    fun List<UssdNodeState>.findPoint(node: Identifiable): UssdNodeState? =
      find { it.node.id == node.id }

    fun List<UssdNodeState>.containsNode(node: Identifiable): Boolean =
      any { it.node.id == node.id }

    // A GoalKinds child ends the path at the current last point, as does a node with no children;
    // any other child becomes a new point and is expanded recursively. toSet drops duplicate
    // paths, so two goal children under one point yield that path once.
    fun expandPaths(rootPath: List<UssdNodeState>, graph: UssdGraph): List<UssdPath> {
      // rootPath must not be empty, or last() throws.
      val lastPoint = rootPath.last()

      val nextPaths = graph.diveInnerLinks(lastPoint.node, graph.links)

      if (nextPaths.isEmpty()) return listOf(UssdPath(rootPath))

      return nextPaths.flatMap { node ->
        println("parent: ${lastPoint.node.tag} | child:${if (node is TaggedGoal) node.tag else node.id}")
        when (node) {
          is GoalKinds -> listOf(UssdPath(rootPath))
          else -> {
            // Only BaseGoal and UssdInputNode children become points; the cast throws for a child
            // that is not a TaggedGoal.
            val newPoint = when (val tagged = node as TaggedGoal) {
              is BaseGoal -> UssdNodeState.BaseState(tagged)
              is UssdInputNode -> UssdNodeState.InputState(tagged)
              is MenuGoal -> throw IllegalArgumentException("Need more information to create path point from menu node")
              is UssdGoal ->  throw IllegalArgumentException("Goal cannot be a path point")
              else -> throw IllegalArgumentException("Cannot create path point from $tagged node.")
            }
            expandPaths(rootPath + newPoint, graph)
          }
        }
      }.toSet().toList()
    }

    fun List<UssdNodeState>.evaluate(graph: UssdGraph, inputs: Map<String, String>): UssdInput {
      var ussd = ""

      forEachIndexed { index, node ->
        val input = node.resolve(UssdInputs(inputs))

        ussd = ussd.plus(input.value)

        // No separator follows the last point: points resolving to 123 and 4 with link separator *
        // give 123*4, and a BaseState first point then wraps this as *123*4#.
        if (index < lastIndex) {
          val nextNode = get(index + 1)
          val link = graph.links.find {
            it.fromNodeId == node.node.id && it.toNodeId == nextNode.node.id // TODO: Account for sourceHandle when applicable
          }?.separator ?: throw IllegalStateException(
            "No link found between two nodes, $node -> ${get(index + 1)}"
          )

          ussd = ussd.plus(link)
        }
      }

      if (first() is UssdNodeState.BaseState) {
        ussd = "*$ussd#"
      }

      val fromInput = filterIsInstance<UssdNodeState.InputState>()

      val includesSensitive: Boolean = fromInput.any {
        it.node.isSensitive || it.node.inputType == InputType.pin
      }

      return UssdInput(ussd, includesSensitive)
    }
  }
}
