/*
 * Turns one cursor row into a MessageDbModel, reading each column by name. Missing required
 * columns give null, missing flags become false, and optional fields stay null. The status and
 * type names are converted to their enum forms.
 */
package app.ephone.actions

import android.database.Cursor
import app.sms.MessageType
import app.sms.SmsMessageStatus
import app.sms.model.MessageDbModel
import cursors.readBoolean as getBooleanOrNull
import cursors.readIntOrNull as getIntOrNull
import cursors.readLongOrNull as getLongOrNull
import cursors.readString as getStringOrNull

class MessageCursorMapper(
    val migrator: SmsDataMigrator
) : (Cursor) -> MessageDbModel? {

    // Returns null as soon as a required column is missing
    override fun invoke(cursor: Cursor): MessageDbModel? {

        val id = cursor.getStringOrNull("id") ?: return null
        // platformId is optional and stays null when absent, without dropping the row.
        val platformId = cursor.getLongOrNull("platformId")
        val isDeleted = cursor.getBooleanOrNull("isDeleted") ?: false
        // A missing status gives null, but a present status that matches no SmsMessageStatus
        // constant makes valueOf throw IllegalArgumentException rather than return null.
        val status = SmsMessageStatus.valueOf(cursor.getStringOrNull("status") ?: return null)
        val isRead = cursor.getBooleanOrNull("isRead") ?: false
        val isSeen = cursor.getBooleanOrNull("isSeen") ?: false
        val subscriptionId = cursor.getIntOrNull("subscriptionId") ?: return null
        // Subject is optional, so a null value is passed through as is.
        val subject = cursor.getStringOrNull("subject")
        val dateReceived = cursor.getLongOrNull("dateReceived") ?: return null
        val dateSent = cursor.getLongOrNull("dateSent") ?: return null
        val threadId = cursor.getStringOrNull("threadId") ?: return null
        val creator = cursor.getStringOrNull("creator") ?: return null
        val person = cursor.getStringOrNull("person")
        // The stored type name is resolved through MessageType and kept as its code. As with
        // status, an unknown name throws.
        val type = MessageType.valueOf(cursor.getStringOrNull("type") ?: return null).code
        val body = cursor.getStringOrNull("body") ?: return null
        val address = cursor.getStringOrNull("address") ?: return null
        // errorCode, serviceCenter and protocol are optional and stay null when absent.
        val errorCode = cursor.getIntOrNull("errorCode")
        val isLocked = cursor.getBooleanOrNull("isLocked") ?: false
        val serviceCenter = cursor.getStringOrNull("serviceCenter")
        val isReplyPathPresent = cursor.getBooleanOrNull("isReplyPathPresent") ?: false
        val protocol = cursor.getIntOrNull("protocol")
        val deviceId = cursor.getStringOrNull("deviceId") ?: return null
        val updatedAt = cursor.getLongOrNull("updatedAt") ?: return null

        // Arguments are positional, so their order must match the MessageDbModel constructor
        // exactly.
        return MessageDbModel(
            id,
            platformId,
            isDeleted,
            status,
            isRead,
            isSeen,
            subscriptionId,
            subject,
            dateReceived,
            dateSent,
            threadId,
            creator,
            person,
            type,
            body,
            address,
            errorCode,
            isLocked,
            serviceCenter,
            isReplyPathPresent,
            protocol,
            deviceId,
            updatedAt
        )
    }
}
