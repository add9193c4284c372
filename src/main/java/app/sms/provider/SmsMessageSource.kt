/*
 * Maps a single SMS provider row to a message model through mapFromCursor, with contentUri set to
 * Telephony.Sms.CONTENT_URI and an empty prepareQuery. A row without a thread ID or address yields
 * null. Any Exception raised while reading columns is reported and also yields null, so the caller
 * gets no model for that row.
 */
package app.sms.provider

import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.Telephony
import cursors.readFlag as getBoolean
import cursors.readBoolean as getBooleanOrNull
import cursors.readIntOrNull as getInt
import cursors.readLong as getLong
import cursors.readString as getString
import app.sms.SmsMessagePlatformModel
import app.sms.SmsMessageStatus
import app.sms.SmsMessageType
import vv.ErrorReporter
import app.sync.PlatformDatasource

class SmsMessageSource : PlatformDatasource<SmsMessagePlatformModel> {
    override val contentUri: Uri
        get() = uri

    val uri: Uri = Telephony.Sms.CONTENT_URI

    override fun prepareQuery() {}

    override fun mapFromCursor(cursor: Cursor): SmsMessagePlatformModel? =
        try {
            // The return null statements inside run exit mapFromCursor itself, skipping the row
            // without reporting it.
            cursor.run {
                SmsMessagePlatformModel(
                    id = getLong(Telephony.Sms._ID),
                    status = when (getInt(Telephony.Sms.STATUS)) {
                        // A null status, or any code other than complete, failed or pending, maps
                        // to NONE.
                        Telephony.Sms.STATUS_COMPLETE -> SmsMessageStatus.COMPLETE
                        Telephony.Sms.STATUS_FAILED -> SmsMessageStatus.FAILED
                        Telephony.Sms.STATUS_PENDING -> SmsMessageStatus.PENDING
                        else -> {
                            SmsMessageStatus.NONE
                        }
                    },
                    isRead = getBoolean(Telephony.Sms.READ),
                    isSeen = getBoolean(Telephony.Sms.SEEN),
                    subscriptionId = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                        // The subscription ID column is read only on API 22 and later; older
                        // devices or a null value give -1.
                        getInt(Telephony.Sms.SUBSCRIPTION_ID)
                    } else null) ?: -1,
                    subject = getString(Telephony.Sms.SUBJECT),
                    dateReceived = getLong(Telephony.Sms.DATE),
                    dateSent = getLong(Telephony.Sms.DATE_SENT),
                    threadId = getString(Telephony.Sms.THREAD_ID) ?: return null,
                    type = when (val type = getInt(Telephony.Sms.TYPE)) {
                        // A missing type is treated as code 6; codes 1 through 6 pass through to
                        // SmsMessageType.fromCode, and any other code throws.
                        null -> 6
                        in 1..6 -> type
                        else -> throw Error("Invalid Sms Type")
                    }.let { SmsMessageType.fromCode(it)!! },
                    person = getString(Telephony.Sms.PERSON),
                    creator = getString(Telephony.Sms.CREATOR) ?: "",
                    body = getString(Telephony.Sms.BODY) ?: "",
                    address = getString(Telephony.Sms.ADDRESS) ?: return null,
                    errorCode = getInt(Telephony.Sms.ERROR_CODE),
                    isLocked = getBooleanOrNull(Telephony.Sms.LOCKED) ?: false,
                    serviceCenter = getString(Telephony.Sms.SERVICE_CENTER),
                    isReplyPathPresent = getBoolean(Telephony.Sms.REPLY_PATH_PRESENT),
                    protocol = getInt(getColumnIndex(Telephony.Sms.PROTOCOL)),
                )
            }
        } catch (e: Exception) {
            // The error is reported before the row is dropped, so bad rows surface in reports and
            // do not stop the read.
            ErrorReporter.instance.report(e)
            null
        }
}
