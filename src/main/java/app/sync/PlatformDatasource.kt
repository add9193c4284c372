package app.sync

import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri
import kotlinx.coroutines.flow.Flow
import device.ContentChange
import observer.contentObserverAsFlow
import result.Result

interface PlatformDatasource<P> {

    val contentUri: Uri

    fun prepareQuery()

    fun Cursor.mapToPlatformModel(): P

    @Suppress("TooGenericExceptionCaught", "UnsafeCallOnNullableType")
    fun queryAll(contentResolver: ContentResolver): Result<SecurityException, List<P>> {
        return try {
            val uri = contentUri
            prepareQuery()
            // A null cursor gives an empty list, not a failure.
            val cursor = contentResolver.query(uri, null, null, null, null)
            cursor.use {
                if (it == null) {
                    emptyList()
                } else {
                    var models: List<P> = emptyList()
                    // An IllegalStateException while reading drops the rows already mapped and
                    // returns an empty list.
                    try {
                        if (it.count != 0) {
                            val list = ArrayList<P>()
                            // Rewinds to before the first row, so moveToNext starts at row 0
                            // wherever the cursor was left.
                            it.moveToPosition(-1)
                            while (it.moveToNext()) {
                                it.mapToPlatformModel()
                                    .let(list::add)
                            }
                            models = list
                        }
                    } catch (ex: IllegalStateException) {
                        // An invalid cursor state yields an empty result
                    }
                    models.toList()
                }
            }
                .ok()
        } catch (ex: SecurityException) {
            // Only SecurityException becomes a failure, and any other exception reaches the
            // caller.
            ex.fail()
        }
    }

    @Suppress("TooGenericExceptionCaught", "UnsafeCallOnNullableType")
    suspend fun getChangeObserver(
        contentResolver: ContentResolver
    ): Result<SecurityException, Flow<ContentChange>> {
        return try {
            contentResolver.contentObserverAsFlow(
                targetUri = contentUri,
                notifyForDescendants = true,
                useLiveData = true
            )
        } catch (ex: Throwable) {
            // Any throwable, cancellation included, is wrapped as a SecurityException that keeps
            // only the message.
            SecurityException(ex.message).fail()
        }
    }
}
