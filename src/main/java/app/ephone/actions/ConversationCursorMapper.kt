/*
 * Turns one cursor row into a ThreadDbModel, reading each column by name. Missing required columns
 * give null. Missing flags become false, and the optional compose and draft fields get empty
 * defaults.
 */
package app.ephone.actions

import android.database.Cursor
import app.sms.model.ThreadDbModel
import cursors.readBoolean as getBooleanOrNull
import cursors.readIntOrNull as getIntOrNull
import cursors.readLongOrNull as getLongOrNull
import cursors.readString as getStringOrNull

class ConversationCursorMapper(
    val migrator: SmsDataMigrator
) : (Cursor) -> ThreadDbModel? {

    // Returns null as soon as a required column is missing
    override fun invoke(cursor: Cursor): ThreadDbModel? {

        val id = cursor.getStringOrNull("id") ?: return null
        // platformId is optional, so it stays null when the column is absent and the row is still
        // mapped.
        val platformId = cursor.getLongOrNull("platformId")
        // A missing flag counts as false instead of rejecting the row. The same holds for every
        // other boolean below.
        val isDeleted = cursor.getBooleanOrNull("isDeleted") ?: false
        val message = cursor.getStringOrNull("snippet") ?: return null
        val messageCount = cursor.getLongOrNull("totalMessageCount") ?: return null
        val timestamp = cursor.getLongOrNull("date") ?: return null
        val unreadCount = cursor.getIntOrNull("unreadCount") ?: return null
        val isArchived = cursor.getBooleanOrNull("isArchived") ?: false
        val isPinned = cursor.getBooleanOrNull("isPinned") ?: false
        val isMuted = cursor.getBooleanOrNull("isMuted") ?: false
        val isBlocked = cursor.getBooleanOrNull("isBlocked") ?: false
        val isLocked = cursor.getBooleanOrNull("isLocked") ?: false
        val isRead = cursor.getBooleanOrNull("isRead") ?: false
        val recipientAddresses = cursor.getStringOrNull("recipientAddresses") ?: return null
        // Addresses are stored joined by "::", so "a::b" becomes ["a", "b"]. An empty string gives
        // a one-element list holding "", not an empty list.
        val recipients = recipientAddresses.split("::")
        val deviceId = cursor.getStringOrNull("deviceId") ?: return null
        val updatedAt = cursor.getLongOrNull("updatedAt") ?: return null
        val isComposed = cursor.getBooleanOrNull("composed") ?: false
        // Absent compose and draft fields fall back to 0L and "", so a thread that was never
        // drafted still maps.
        val composedOn = cursor.getLongOrNull("composedOn") ?: 0L
        val draft = cursor.getStringOrNull("draft") ?: ""
        val draftedOn = cursor.getLongOrNull("draftedOn") ?: 0L

        // Arguments are positional, so their order must match the ThreadDbModel constructor
        // exactly.
        return ThreadDbModel(
            id,
            platformId,
            isDeleted,
            message,
            messageCount,
            timestamp,
            unreadCount,
            isArchived,
            isPinned,
            isMuted,
            isBlocked,
            isLocked,
            isRead,
            recipients,
            deviceId,
            updatedAt,
            isComposed,
            composedOn,
            draft,
            draftedOn
        )
    }
}
