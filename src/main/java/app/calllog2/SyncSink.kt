package app.calllog2

import calllog.db.CallLogEntry

import kotlinx.coroutines.flow.o0_2

/**
 * A sync repository of call log entries that also accepts pushed string lists.
 */
interface SyncSink : app.sync.SyncRepository<CallLogEntry> {
    fun push(data: List<String>)
    fun observe(): o0_2
}
