/*
 * Converts one API graph payload into a database-shaped bundle made of a graph row, link rows and
 * node rows, each stamped with the graph's id. Regular nodes, the base node and helper nodes are
 * merged into one node list, and menu items become child rows keyed by their node's id. Nullable
 * API fields are either passed through or converted on the way.
 */
package ussd.mapping

import app.data.OneWayMapper
import app.ephone.ussd.infrastructure.models.api.UssdGraphAPIModel
import app.ephone.ussd.infrastructure.models.api.UssdResultStatusAPIModel
import app.ephone.ussd.infrastructure.models.db.UssdGraphDBModel
import app.ephone.ussd.infrastructure.models.db.UssdLinkDBModel
import app.ephone.ussd.infrastructure.models.db.UssdMenuItemDBModel
import app.ephone.ussd.infrastructure.models.db.UssdNodeDBModel
import app.ephone.ussd.infrastructure.models.db.UssdResultStatusDTO
import app.ussd.model.InputType
import app.ussd.model.Tag
import app.ussd.persistence.UssdGraphWithRelationsDBModel

class UssdGraphMapper : OneWayMapper<UssdGraphAPIModel, UssdGraphWithRelationsDBModel> {
    /**
     * Builds the graph row first, then the links, then the nodes. A missing link separator becomes
     * "*", and a null items list becomes an empty list, so stored nodes never carry null items.
     */
    override suspend fun map(source: UssdGraphAPIModel): UssdGraphWithRelationsDBModel {
        // Create USSD Graph record
        val ussdGraph = UssdGraphDBModel(
            id = source.id,
            description = source.description,
            active = source.active,
            name = source.name,
            supportsDirectRun = source.supportsDirectRun,
            updatedAt = source.updatedOn
        )

        // Create USSD Links record
        val ussdLinks = source.links.map { link ->
            UssdLinkDBModel(
                id = link.id,
                graphId = source.id,
                separator = link.separator ?: "*",
                fromNodeId = link.fromNodeId,
                toNodeId = link.toNodeId,
                sourceHandle = link.sourceHandle
            )
        }

        ///Create USSD Nodes records
        val ussdNodes = (source.nodes + source.baseNode + source.helperNodes).map { node ->
            UssdNodeDBModel(
                id = node.id,
                graphId = source.id,
                type = node.type,
                tag = node.tag,
                code = node.code,
                matcherText = node.matcher?.text,
                matcherType = node.matcher?.type,
                status = node.status?.let {
                    // A null status stays null through let. Because this when is used as an
                    // expression with no else branch, adding a case to the API status type stops
                    // compilation until a branch is added here.
                    when (it) {
                        UssdResultStatusAPIModel.Pending -> UssdResultStatusDTO.Pending
                        UssdResultStatusAPIModel.Success -> UssdResultStatusDTO.Success
                        UssdResultStatusAPIModel.Failure -> UssdResultStatusDTO.Failure
                    }
                },
                completeToResult = node.completeToResult,
                supportDirectRun = node.supportDirectRun,
                includeTags = node.includeTags?.map { includeTag ->
                    val tag = includeTag.nodeTag
                    // An item tag scopes the node tag: nodeTag "balance" with itemTag "amount"
                    // yields Tag("balance:amount"), while a null itemTag yields Tag("balance").
                    val scopedTag = includeTag.itemTag
                    if (scopedTag != null) Tag("$tag:$scopedTag").value
                    else Tag(tag).value
                },
                retryOption = node.retryOption,
                failureMessage = node.failureMessage,
                timeout = node.timeout,
                items = node.items?.map { menuItem ->
                    UssdMenuItemDBModel(
                        id = menuItem.id,
                        nodeId = node.id,
                        tag = menuItem.tag,
                        value = menuItem.value
                    )
                } ?: emptyList(),
                address = node.address,
                description = node.description,
                options = node.options,
                inputType = node.inputType?.let {
                    // Any string that does not exactly match an InputType constant name makes
                    // valueOf throw, and the catch then falls back to text. A null inputType stays
                    // null.
                    try {
                        InputType.valueOf(it)
                    } catch (e: Exception) {
                        InputType.text
                    }
                },
                validationRegex = node.validationRegex,
                defaultInput = node.defaultInput,
                isSensitive = node.isSensitive,
                startIndex = node.startIndex,
                dateFormat = node.dateFormat,
                canDirectRunAfter = node.canDirectRunAfter
            )
        }

        // Map and + keep order, so nodes come out as regular nodes, then the base node, then
        // helper nodes, and links keep the API's order.
        return UssdGraphWithRelationsDBModel(
            graph = ussdGraph,
            nodes = ussdNodes,
            links = ussdLinks
        )
    }
}
