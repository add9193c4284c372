/*
 * Models a USSD flow as a graph of goal nodes joined by links, and lists the menu choices and
 * inputs that reach a given goal. ussdPaths calls forwardPaths, which recurses backwards through
 * walkBackwardsForStatePoints from the goal toward the base node, then rebuilds each path in
 * base-first order. UssdGoal and IdentifiedItem nodes never become path points: the walk passes
 * through them by rewiring the link list, and diveInnerLinks does the same going forwards. Every
 * lookup searches nodes, baseNode and helperNodes by id, so a link to an unknown id throws
 * IllegalArgumentException.
 */
package app.ussd

import app.ephone.core.models.nodes.UssdInputNode
import app.ussd.model.BaseGoal
import app.ussd.model.Identifiable
import app.ussd.model.IdentifiedItem
import app.ussd.model.MenuGoal
import app.ussd.model.TaggedGoal
import app.ussd.model.UssdGoal
import app.ussd.model.UssdMenuItem
import app.ussd.model.GoalKinds

data class UssdGraph(
    val id: String,
    val name: String,
    val description: String,
    val active: Boolean,
    val baseNode: BaseGoal,
    val nodes: List<TaggedGoal>,
    val helperNodes: List<IdentifiedItem>,
    val links: List<UssdLink>,
    val supportsDirectRun: Boolean,
) {
    /**
     * Declared in the body, so copy() and the component functions skip it. It is always 0, and the
     * hand-written equals, hashCode and toString include it.
     */
    val version: Int = 0

    /**
     * The goals a command can run to: the UssdGoal entries of nodes.
     */
    val subGraphs: List<UssdGoal>
        get() = getUssdNodes()

    /**
     * Every path from the base node to [goal], as ussdPaths gives them.
     */
    fun getCompletePaths(goal: UssdGoal): List<UssdPath> = ussdPaths(goal)

    /**
     * Finds the nearest TaggedGoal nodes reachable forward from node. A UssdGoal or IdentifiedItem
     * target is passed through: linksLeavingThrough reattaches its outgoing links to node and the
     * search repeats, so a chain node -> helper -> G yields [G].
     */
    fun diveInnerLinks(
        node: TaggedGoal,
        links: List<UssdLink>
    ): MutableList<TaggedGoal> {
        val subLinks = links.filter { link -> link.fromNodeId == node.id }
        val nodes = subLinks.flatMap { link ->
            val leadsTo = this.nodes
                .plus(baseNode)
                .plus(helperNodes)
                .find { it.id == link.toNodeId }
                ?: throw IllegalArgumentException(
                    "When finding Path-Points branching of from node(" + node.id + ")," +
                            "for link with id(" + link.id + "), didn't find any " +
                            "node with id(" + link.toNodeId + ")"
                )
            // UssdGoal is tested before TaggedGoal because a UssdGoal held in nodes is also a
            // TaggedGoal, and it would otherwise be returned instead of passed through.
            when (leadsTo) {
                is UssdGoal -> diveInnerLinks(node, linksLeavingThrough(links, node, leadsTo))
                is TaggedGoal -> listOf(leadsTo)
                is IdentifiedItem -> diveInnerLinks(node, linksLeavingThrough(links, node, leadsTo))
                else -> throw IllegalArgumentException("Unknown node kind: $leadsTo")
            }
        }.toMutableList()
        return nodes
    }

    /**
     * Collects the state points one step before node: the source of each link arriving at node
     * becomes a BaseState, InputState or MenuItemState. Pass-through sources are skipped by moving
     * their incoming links onto node, and a GoalKinds source ends that branch with no states.
     */
    fun walkBackwardsForStatePoints(
        node: TaggedGoal,
        links: List<UssdLink>
    ): MutableList<UssdNodeState> {
        val leadingLinks = links.filter { link -> link.toNodeId == node.id }

        val nodes = leadingLinks.flatMap { link ->
            val comesFrom = this.nodes
                .plus(baseNode)
                .plus(helperNodes)
                .find { it.id == link.fromNodeId }

            if (comesFrom == null) {
                throw IllegalArgumentException(
                    "When finding Path-Points leading to node(" + node.id + ")," +
                            "for link with id(" + link.id + "), didn't find any " +
                            "node with id(" + link.fromNodeId + ")"
                )
            } else when (comesFrom) {
                is GoalKinds -> emptyList()
                is UssdGoal -> walkBackwardsForStatePoints(node, linksArrivingThrough(links, node, comesFrom))

                is TaggedGoal -> {
                    // A link out of a menu names the chosen item by sourceHandle, which must match
                    // one of the menu's item ids; other sources have no item.
                    val menuItem: UssdMenuItem? = when (comesFrom) {
                        is MenuGoal -> {
                            val sourceHandle = link.sourceHandle
                                ?: throw IllegalArgumentException("Link should have source handle")
                            comesFrom.menuItems.find { it.id == sourceHandle }
                                ?: throw IllegalArgumentException("Menu node should have had an item with id: $sourceHandle")
                        }

                        else -> null
                    }
                    // Only base, input and menu nodes can start a link. menuItem is non-null for a
                    // MenuGoal because the branch above either found the item or threw.
                    val state: UssdNodeState = when (comesFrom) {
                        is BaseGoal -> UssdNodeState.BaseState(comesFrom)
                        is UssdInputNode -> UssdNodeState.InputState(comesFrom)
                        is MenuGoal -> UssdNodeState.MenuItemState(comesFrom, menuItem!!)
                        else -> throw IllegalArgumentException("There cannot be a link from $comesFrom node.")
                    }
                    listOf(state)
                }

                is IdentifiedItem -> walkBackwardsForStatePoints(
                    node,
                    linksArrivingThrough(links, node, comesFrom)
                )
                else -> throw IllegalArgumentException("Unknown node kind: $comesFrom")
            }
        }.toMutableList()
        return nodes
    }

    /**
     * The links as seen from [node] when [via] is passed through: the link node -> via is dropped
     * and the links leaving via leave node instead.
     */
    private fun linksLeavingThrough(links: List<UssdLink>, node: TaggedGoal, via: Identifiable): List<UssdLink> =
        links.filterNot { it.fromNodeId == node.id && it.toNodeId == via.id }
            .map { if (it.fromNodeId == via.id) it.copy(fromNodeId = node.id) else it }

    /**
     * The backward counterpart: the link via -> node is dropped and the links arriving at via
     * arrive at node instead.
     */
    private fun linksArrivingThrough(links: List<UssdLink>, node: TaggedGoal, via: Identifiable): List<UssdLink> =
        links.filterNot { it.fromNodeId == via.id && it.toNodeId == node.id }
            .map { if (it.toNodeId == via.id) it.copy(toNodeId = node.id) else it }

    /**
     * Walks backwards, then returns every path from the base node up to but not including
     * startingNode, base first. Example: with base -> menu M (item a) -> G, forwardPaths(G) is
     * [[BaseState(base), MenuItemState(M, a)]], because M's only predecessor is the base.
     */
    fun forwardPaths(startingNode: TaggedGoal): List<UssdPath> {
        if (startingNode is BaseGoal) {
            // The base node is its own one-point path and ends the recursion.
            return listOf(UssdPath(listOf(UssdNodeState.BaseState(startingNode))))
        }
        val backPaths = walkBackwardsForStatePoints(startingNode, links)
        val forwardPaths = backPaths.flatMap { path ->
            when (path) {
                is UssdNodeState.BaseState -> listOf(UssdPath(listOf(path)))

                else -> forwardPaths(path.node).map { subpath ->
                    UssdPath(subpath.points.plus(path))
                }
            }
        }.filter { it.points.isNotEmpty() }

        return forwardPaths
    }

    /**
     * Returns the paths to endingNode that meet its includeTags. When completeToResult is set,
     * each path is replaced by the list UssdPath.expandPaths returns, and the paths before and
     * after are printed to standard output.
     */
    fun ussdPaths(endingNode: UssdGoal): MutableList<UssdPath> {
        val backPaths = forwardPaths(endingNode)
        val forwardPaths = backPaths.flatMap { path ->
            val p = path.points
            val fArr = if (endingNode.completeToResult) {
                println("COMPLETE BEFORE: ${UssdPath(p)}")
                UssdPath.expandPaths(p, this).also { otherPaths ->
                    println("COMPLETE AFTER: $otherPaths")
                }
            } else {
                listOf(UssdPath(p))
            }
            fArr
        }.filter { path ->
            val points = path.points
            // A tag is "nodeTag" or "nodeTag:menuItemValue"
            val tagsFulfilled = endingNode.includeTags.all { includeTag ->
                val tagString = includeTag.value
                // A tag is met by any point whose node tag equals the part before ':'; for a
                // menu-item point the item value must also equal the part after it. So "pay:2"
                // needs item value "2" on a node tagged "pay", and a plain "pay" matches no
                // menu-item point unless that point's value is null. With no includeTags, all() is
                // true and every path is kept.
                points.any { state ->
                    state.node.tag == tagString.split(":")[0] &&
                            when (state) {
                                is UssdNodeState.MenuItemState -> state.item.value == tagString.split(
                                    ":"
                                ).getOrNull(
                                    1
                                )

                                else -> true
                            }
                }
            }
            tagsFulfilled
        }.toMutableList()
        return forwardPaths
    }

    /**
     * Returns the UssdGoal entries of nodes in list order; baseNode and helperNodes are not
     * searched.
     */
    fun getUssdNodes(): MutableList<UssdGoal> {
        val runNodes = nodes.filterIsInstance<UssdGoal>()
        return runNodes.toMutableList()
    }

    /**
     * Compares every property, version included, and matches hashCode, which mixes the same fields
     * with the usual 31 multiplier.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UssdGraph) return false

        if (id != other.id) return false
        if (version != other.version) return false
        if (name != other.name) return false
        if (description != other.description) return false
        if (active != other.active) return false
        if (baseNode != other.baseNode) return false
        if (nodes != other.nodes) return false
        if (helperNodes != other.helperNodes) return false
        if (links != other.links) return false
        if (supportsDirectRun != other.supportsDirectRun) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + version
        result = 31 * result + name.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + (if (active) 1 else 0)
        result = 31 * result + baseNode.hashCode()
        result = 31 * result + nodes.hashCode()
        result = 31 * result + helperNodes.hashCode()
        result = 31 * result + links.hashCode()
        result = 31 * result + (if (supportsDirectRun) 1 else 0)
        return result
    }

    override fun toString(): String =
        "UssdGraph(id=$id, version=$version, name=$name, description=$description, active=$active, " +
                "baseNode=$baseNode, nodes=$nodes, helperNodes=$helperNodes, links=$links, " +
                "supportsDirectRun=$supportsDirectRun)"
}
