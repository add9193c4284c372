package telecom.domain

import app.telecom.error.TelecomError
import app.telecom.sim.SimSubscription
import optional.Optional
import result.Result

/**
 * The operator id (MCC+MNC) of the network a SIM is on; telecomModuleDefinition binds OperatorIdLoader
 * as it.
 */
interface OperatorIdSource {
    suspend fun load(withSimSubscription: Optional<SimSubscription>): Result<TelecomError, String>
}
