/*
 * Call-log sync repository that accepts pushed strings and streams stored call-log models.
 */
package app.calllog2

import calllog.db.CallLogDBModel

import kotlinx.coroutines.flow.Flow

interface SyncSink : app.sync.SyncRepository<CallLogDBModel> {
    fun push(data: List<String>)
    fun observe(): Flow<List<CallLogDBModel>>
}
