/*
 * Declares one suspending step that processes a CallMeBackRequest.
 */
package app.tracking

import app.renmelix.CallMeBackRequest

interface EventHandler {
    suspend fun process(request: CallMeBackRequest)
}
