package app.calllogs

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.CallLog.Calls
import app.calllog3.CallLogPlatformModel
import app.sync.PlatformDatasource
import cursors.readBoolean
import cursors.readId
import cursors.readLongOrNull
import cursors.readString

/**
 * Reads the device's call log (CallLog.Calls) row by row; its context also reaches the resolver for deletes.
 */
class CallLogPlatformDatasource(
    val context: Context
) : PlatformDatasource<CallLogPlatformModel> {

    override val contentUri: Uri get() = Calls.CONTENT_URI

    override fun prepareQuery() {}

    override fun mapFromCursor(cursor: Cursor): CallLogPlatformModel? = fromCursor(cursor)

    /**
     * A row without a number is dropped. Absent read/new flags count as false.
     */
    fun fromCursor(cursor: Cursor): CallLogPlatformModel? {
        val number = cursor.readString(Calls.NUMBER) ?: return null
        return CallLogPlatformModel(
            id = cursor.readId(),
            read = cursor.readBoolean(Calls.IS_READ) ?: false,
            new = cursor.readBoolean(Calls.NEW) ?: false,
            countryISO = cursor.readString(Calls.COUNTRY_ISO),
            type = cursor.readLongOrNull(Calls.TYPE)?.toInt() ?: Calls.INCOMING_TYPE,
            dateMillis = cursor.readLongOrNull(Calls.DATE) ?: 0L,
            duration = cursor.readLongOrNull(Calls.DURATION),
            number = number,
            phoneAccountId = cursor.readString(Calls.PHONE_ACCOUNT_ID),
        )
    }
}
