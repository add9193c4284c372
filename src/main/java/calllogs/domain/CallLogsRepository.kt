package calllogs.domain

import app.calllog.model.SingleCallLog
import calllogs.infrastructure.CallLogsFlow

/**
 * The device's call log as the app keeps it: one load, and a flow that gives the whole list again on every change.
 */
interface CallLogsRepository {
    suspend fun load(): List<SingleCallLog>

    fun getFlow(): CallLogsFlow
}
