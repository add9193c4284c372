package app.calllogs

import app.calllog2.SyncSink

/**
 * Pairs the local sync sink with the platform source whose context reaches the system call log.
 */
class CallLogRepository(
    val callLogDao: SyncSink,
    val callLogPlatformDatasource: CallLogPlatformDatasource,
)
