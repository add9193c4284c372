package d9

import app.ussd.UssdGraph
import optional.Optional

/**
 * The USSD graphs of the configured wallets, banks and operators, kept from the backend.
 */
interface UssdSessionGateway {
    /**
     * The graph with the given id, or Empty when none is kept.
     */
    suspend fun requestUssdResponse(graphId: String): Optional<UssdGraph>

    /**
     * Fetches the graphs again from the backend and keeps them.
     */
    suspend fun checkSessionState()
}
