/*
 * Declares the storage operations for USSD graphs with their nodes and links, plus helpers that
 * call a datasource in a fixed order. insertAll splits each graph-with-relations into three flat
 * batches and writes them in sequence: graph rows first, then the nodes of all graphs, then the
 * links of all graphs. The clearAndInsert helpers empty one table before inserting its replacement
 * rows, so each table ends up holding the given list rather than a merge with older rows.
 */
package app.ussd.data

import app.ephone.ussd.infrastructure.models.db.UssdGraphDBModel
import app.ussd.persistence.UssdGraphWithRelationsDBModel
import app.ephone.ussd.infrastructure.models.db.UssdLinkDBModel
import app.ephone.ussd.infrastructure.models.db.UssdNodeDBModel

interface UssdGraphDatasource {
    suspend fun insertLinkPairs(nodes: ArrayList<UssdNodeDBModel>)
    suspend fun insertNodes(nodes: List<UssdNodeDBModel>)
    suspend fun countGraphs(): Long
    suspend fun insertNodeTags(links: ArrayList<UssdLinkDBModel>)
    suspend fun insertLinks(links: List<UssdLinkDBModel>)
    suspend fun insertGraphs(graphs: List<UssdGraphDBModel>)
    suspend fun saveGraphs(graphs: List<UssdGraphWithRelationsDBModel>)
    fun getGraphs(): ArrayList<UssdGraphWithRelationsDBModel>
    fun findGraphByName(value: String?): UssdGraphWithRelationsDBModel?
    suspend fun insertGraphEntities(graphs: ArrayList<UssdGraphDBModel>)
    suspend fun clearGraphs()
    suspend fun clearLinks()
    suspend fun clearNodes()

    object ClearAndInsertHelpers {
        // An empty items list still makes all three calls, each with an empty list, and items
        // without nodes or links add nothing to those batches.
        suspend fun insertAll(dao: UssdGraphDatasource, items: List<UssdGraphWithRelationsDBModel>) {
            dao.insertGraphEntities(
                items.map { it.graph } as ArrayList
                        )
            dao.insertLinkPairs(
                items.flatMap { it.nodes } as ArrayList
                               )
            dao.insertNodeTags(
                items.flatMap { it.links } as ArrayList
                              )
        }

        suspend fun clearAndInsertGraphs(dao: UssdGraphDatasource, graphs: List<UssdGraphDBModel>) {
            // An empty graphs list leaves the table empty after this call.
            dao.clearGraphs()
            dao.insertGraphs(graphs)
        }

        suspend fun clearAndInsertLinks(dao: UssdGraphDatasource, links: List<UssdLinkDBModel>) {
            dao.clearLinks()
            dao.insertLinks(links)
        }

        suspend fun clearAndInsertNodes(dao: UssdGraphDatasource, nodes: List<UssdNodeDBModel>) {
            dao.clearNodes()
            dao.insertNodes(nodes)
        }
    }

}
