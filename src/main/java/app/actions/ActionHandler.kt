/*
 * Declares a suspending handler for a single BalanceTransferRequest.
 */
package app.actions

import sk.BalanceTransferRequest

interface ActionHandler {
    suspend fun handle(request: BalanceTransferRequest)
}
