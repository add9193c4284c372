package callstore

import android.content.ContentValues
import android.content.Context
import android.provider.BlockedNumberContract
import blocking.BlockingFailure
import blocking.CallBlockingSource
import result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Blocks, unblocks and lists numbers through the system's BlockedNumberContract provider, which
 * only the default dialer or SMS app may use. Each call runs on the IO dispatcher.
 */
class CallContextStore(private val context: Context) : CallBlockingSource {

    override suspend fun blockNumber(number: String): Boolean = withContext(Dispatchers.IO) {
        // Refused access or a provider error counts as not blocked.
        try {
            val values = ContentValues().apply {
                put(BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER, number)
            }
            context.contentResolver.insert(BlockedNumberContract.BlockedNumbers.CONTENT_URI, values) != null
        } catch (e: Exception) {
            false
        }
    }

    override suspend fun unblockNumber(number: String): Boolean = withContext(Dispatchers.IO) {
        try {
            BlockedNumberContract.unblock(context, number) > 0
        } catch (e: Exception) {
            false
        }
    }

    override suspend fun getBlockedNumbers(): Result<BlockingFailure, List<String>> = withContext(Dispatchers.IO) {
        try {
            val numbers = mutableListOf<String>()
            context.contentResolver.query(
                BlockedNumberContract.BlockedNumbers.CONTENT_URI,
                arrayOf(BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER),
                null,
                null,
                null,
            )?.use { cursor ->
                while (cursor.moveToNext()) {
                    cursor.getString(0)?.let(numbers::add)
                }
            }
            Result.Success(numbers.toList())
        } catch (e: SecurityException) {
            Result.Failure(BlockingFailure.NotAllowed(e.message))
        } catch (e: Exception) {
            Result.Failure(BlockingFailure.QueryFailed(e.message))
        }
    }
}
