/*
 * Copies each stored link's id, separator, endpoint ids and source handle one to one into a
 * UssdLink; mapList hands whole lists to mapListParallel.
 */
package ussd.mapping

import app.data.OneWayMapper
import app.ephone.ussd.infrastructure.models.db.UssdLinkDBModel
import app.ussd.UssdLink

class UssdLinkDBDomainMapper : OneWayMapper<UssdLinkDBModel, UssdLink> {
    override suspend fun mapList(input: List<UssdLinkDBModel>) = mapListParallel(input)

    override suspend fun map(input: UssdLinkDBModel): UssdLink {
        val node = input
        return UssdLink(
            id = node.id,
            separator = node.separator,
            fromNodeId = node.fromNodeId,
            toNodeId = node.toNodeId,
            sourceHandle = node.sourceHandle,
        )
    }
}
