/*
 * Call-log repository backed by a SyncSink: load returns a one-off mapped snapshot, and getFlow
 * returns the observed stream, mapped per emission.
 */
package calllogs.infrastructure

import android.content.Context
import android.provider.Settings
import app.calllog.model.SingleCallLog
import app.calllog2.SyncSink
import calllogs.domain.CallLogsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import mappers.toSingleCallLog
import util.LazyDelegates

class CallLogsRepositoryImpl(
    private val callLogDao: SyncSink,
    context: Context
) : CallLogsRepository {

    /**
     * Reads the ANDROID_ID secure setting through the context's content resolver, with the block
     * handed to LazyDelegates.lazyValue.
     */
    private val deviceId: String by LazyDelegates.lazyValue {
        Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.ANDROID_ID
        )
    }

    override suspend fun load(): List<SingleCallLog> =
        withContext(Dispatchers.IO) {
            // The read and the mapping both run on the IO dispatcher, and the call suspends until
            // the list is ready.
            callLogDao.getLocalModels(false)
                .map { toSingleCallLog(it) }
        }

    override fun getFlow(): CallLogsFlow =
        CallLogsFlow(
            callLogDao
                .observe()
                .flowOn(Dispatchers.IO)
        )
}
