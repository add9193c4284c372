/*
 * Turns a stored graph, together with its node rows and link rows, into a domain UssdGraph, or
 * returns null when no node maps to a BaseGoal. Node rows go through the node mapper, which
 * returns null for unknown types. Link rows are filtered against the raw node rows' type strings
 * and then mapped by the link mapper. A base UssdGoal built from the base node's id is appended to
 * the goal list.
 */
package ussd.mapping

import app.data.OneWayMapper
import app.ussd.UssdGraph
import app.ussd.model.BaseGoal
import app.ussd.model.IdentifiedItem
import app.ussd.model.TaggedGoal
import app.ussd.model.UssdGoal
import app.ussd.persistence.UssdGraphWithRelationsDBModel

class UssdGraphDBDomainMapper(
    val nodeDBDomainMapper: UssdNodeDBDomainMapper,
    val linkDBDomainMapper: UssdLinkDBDomainMapper,
) : OneWayMapper<UssdGraphWithRelationsDBModel, UssdGraph?> {
    override suspend fun mapList(input: List<UssdGraphWithRelationsDBModel>) = mapListParallel(input)

    override suspend fun map(input: UssdGraphWithRelationsDBModel): UssdGraph? {
        val graph = input.graph
        // mapNotNull drops only rows of unknown type; a malformed row of a known type throws from
        // the node mapper and fails the whole graph.
        val nodes = input.nodes.mapNotNull { nodeDBDomainMapper.map(it) }
        // A link is dropped only when an endpoint it resolves to has an unsupported node type
        val links = input.links.filter {
            // An endpoint id that matches no node row leaves the lookup null, so that link is
            // kept.
            val fromNode = input.nodes.find { n -> n.id == it.fromNodeId }
            val toNode = input.nodes.find { n -> n.id == it.toNodeId }
            !(fromNode != null && fromNode.type !in UssdNodeTypes.types ||
                toNode != null && toNode.type !in UssdNodeTypes.types)
        }

        // When several BaseGoal nodes exist, the first in row order wins.
        val baseNode = nodes.filterIsInstance<BaseGoal>().firstOrNull() ?: return null
        val defaultGoal = UssdGoal(baseNode.id, "base", listOf(), true, supportsDirectRun = true)

        return UssdGraph(
            id = graph.id,
            name = graph.name,
            description = graph.description,
            active = graph.active,
            baseNode = baseNode,
            nodes = nodes.filterIsInstance<TaggedGoal>() + defaultGoal,
            helperNodes = nodes.filterIsInstance<IdentifiedItem>(),
            links = linkDBDomainMapper.mapList(links),
            supportsDirectRun = graph.supportsDirectRun,
        )
    }
}
