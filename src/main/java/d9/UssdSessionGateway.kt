package d9

import app.ussd.UssdGraph
import optional.Optional

/**
 * Port to the stored USSD graphs that the runner, wallet and bank read their goals from.
 */
interface UssdSessionGateway {
    /**
     * The graph with this id, or Empty when none is stored.
     */
    suspend fun requestUssdResponse(graphId: String): Optional<UssdGraph>

    /**
     * The same graph, under the name the wallet actions read it by.
     */
    suspend fun getUssdResponse(graphId: String): Optional<UssdGraph> = requestUssdResponse(graphId)

    /**
     * Brings the stored graphs up to date before configs that name them are loaded.
     */
    suspend fun checkSessionState()

    /**
     * Fetches the graphs again.
     */
    suspend fun refresh()
}
