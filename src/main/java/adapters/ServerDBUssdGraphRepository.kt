package adapters

import app.ephone.ussd.infrastructure.datasources.api.UssdGraphAPIDatasource
import app.ussd.UssdGraph
import app.ussd.data.UssdGraphDatasource
import d9.UssdSessionGateway
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import optional.Optional
import optional.toOptional
import ussd.mapping.UssdGraphDBDomainMapper
import ussd.mapping.UssdGraphMapper

/**
 * The USSD graphs that the runner, wallet and bank read their goals from: stored in the database,
 * fetched from the server (remote) and, while nothing is stored yet, from the cache source.
 */
class ServerDBUssdGraphRepository(
    private val localDatasource: UssdGraphDatasource,
    private val remoteDatasource: UssdGraphAPIDatasource,
    private val cacheDatasource: UssdGraphAPIDatasource,
    private val apiMapper: UssdGraphMapper,
    private val localMapper: UssdGraphDBDomainMapper,
) : UssdSessionGateway {

    // Reads the stored graph only; nothing is fetched here.
    override suspend fun requestUssdResponse(graphId: String): Optional<UssdGraph> =
        withContext(Dispatchers.IO) {
            localDatasource.findGraphByName(graphId)?.let { localMapper.map(it) }.toOptional()
        }

    // With no graph stored, the cache source fills the database first. A failed fetch from the
    // server keeps the stored graphs, so the configs that name them still load.
    override suspend fun checkSessionState() {
        if (localDatasource.countGraphs() == 0L) {
            runCatching { save(cacheDatasource.find(after = 0L)) }
        }
        runCatching { refresh() }
    }

    // countGraphs gives the newest updatedAt stored, so only graphs changed since are fetched.
    override suspend fun refresh() {
        save(remoteDatasource.find(after = localDatasource.countGraphs()))
    }

    private suspend fun save(graphs: List<app.ephone.ussd.infrastructure.models.api.UssdGraphAPIModel>) {
        if (graphs.isEmpty()) return
        localDatasource.saveGraphs(apiMapper.mapList(graphs))
    }
}
