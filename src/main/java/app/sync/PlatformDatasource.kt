/*
 * Generic reader for one platform content URI. Implementers supply the URI, a setup hook run
 * before each query and a row mapper. queryAll turns every mappable row into a list wrapped in a
 * Result. getChangeObserver exposes the same URI as a flow of change events. Both return a
 * SecurityException failure as a Result.Failure instead of throwing it.
 */
package app.sync

import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import device.ContentChange
import device.contentObserverAsFlow
import result.Result

interface PlatformDatasource<P> {

    val contentUri: Uri

    fun prepareQuery()

    fun mapFromCursor(cursor: Cursor): P?

    @Suppress("TooGenericExceptionCaught", "UnsafeCallOnNullableType")
    fun queryAll(contentResolver: ContentResolver): Result<SecurityException, List<P>> {
        return try {
            val uri = contentUri
            // prepareQuery runs after contentUri is read and before every query, so state it sets
            // is in place when rows are mapped.
            prepareQuery()
            val cursor = contentResolver.query(uri, null, null, null, null)
            cursor.use {
                // A null cursor from the resolver yields a successful empty list, not a failure.
                if (it == null) {
                    emptyList()
                } else {
                    var models: List<P> = emptyList()
                    // An IllegalStateException while reading reaches the caller.
                    try {
                        if (it.count != 0) {
                            val list = ArrayList<P>()
                            // Rewinding to before the first row lets the moveToNext loop visit row
                            // 0 first.
                            it.moveToPosition(-1)
                            while (it.moveToNext()) {
                                // Rows that map to null are skipped, so the list can be shorter
                                // than the cursor count.
                                mapFromCursor(it)
                                    ?.let(list::add)
                            }
                            models = list
                        }
                    } catch (ex: IllegalStateException) {
                        // An invalid cursor state reaches the caller
                        throw ex
                    }
                    // Returns a read-only copy. With zero rows it stays the empty list.
                    models.toList()
                }
            }
                .let { Result.Success(it) }
        } catch (ex: SecurityException) {
            // Only SecurityException becomes a Failure; other exceptions propagate. The use block
            // still closes the cursor either way.
            Result.Failure(ex)
        }
    }

    @Suppress("TooGenericExceptionCaught", "UnsafeCallOnNullableType")
    suspend fun getChangeObserver(
        contentResolver: ContentResolver
    ): Result<SecurityException, Flow<ContentChange>> {
        return try {
            contentResolver.contentObserverAsFlow(
                uri = contentUri,
                notifyForDescendants = true,
                includeInitialEvent = true
            )
        } catch (ex: CancellationException) {
            // Cancellation is caught ahead of the generic Throwable branch so that it is rethrown
            // rather than wrapped as a failure.
            throw ex
        } catch (ex: Throwable) {
            // Any other throwable is wrapped as a SecurityException that keeps
            // only the message.
            Result.Failure(SecurityException(ex.message))
        }
    }
}
