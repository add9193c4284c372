package d9

import app.ussd.UssdSession
import kotlinx.coroutines.flow.Flow
import result.Result

/**
 * Port to the record of USSD runs: sessions are cached on the device and pushed to the API later.
 */
interface UssdSessionRepository {
    suspend fun pushToAPI(): Result<Any, Unit>
    fun sessionsCountAsFlow(): Flow<Int>
    suspend fun cache(sessions: Array<UssdSession>)
}
