/*
 * Holds one stored thread as an immutable value, with its counters, flags, recipient list and
 * draft state, and implements SyncableModel. equals and hashCode both cover every constructor
 * value in the same order. Any change, even to updatedAt or draftedOn, therefore yields an unequal
 * value. toString prints each value under the label SmsThreadDBModel.
 */
package app.sms.model

import app.sync.SyncableModel

class ThreadDbModel(
        override val id: String,
        override val platformId: Long?,
        val isDeleted: Boolean,
        val snippet: String,
        val totalMessageCount: Long,
        val date: Long,
        val unreadCount: Int,
        val isArchived: Boolean,
        val isPinned: Boolean,
        val isMuted: Boolean,
        val isBlocked: Boolean,
        val isLocked: Boolean,
        val isRead: Boolean,
        val recipientAddresses: List<String>,
        val deviceId: String,
        override val updatedAt: Long,
        val composed: Boolean,
        val composedOn: Long,
        val draft: String,
        val draftedOn: Long
) : SyncableModel {
    /**
     * A thread counts as dirty only while it is marked deleted. A changed draft or unread count
     * does not set it.
     */
    override val isDirty: Boolean get() = isDeleted

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ThreadDbModel) {
            return false
        }
        if (this.id != other.id) {
            return false
        }
        if (this.platformId != other.platformId) {
            return false
        }
        if (this.isDeleted != other.isDeleted) {
            return false
        }
        if (this.snippet != other.snippet) {
            return false
        }
        if (this.totalMessageCount != other.totalMessageCount) {
            return false
        }
        if (this.date != other.date) {
            return false
        }
        if (this.unreadCount != other.unreadCount) {
            return false
        }
        if (this.isArchived != other.isArchived) {
            return false
        }
        if (this.isPinned != other.isPinned) {
            return false
        }
        if (this.isMuted != other.isMuted) {
            return false
        }
        if (this.isBlocked != other.isBlocked) {
            return false
        }
        if (this.isLocked != other.isLocked) {
            return false
        }
        if (this.isRead != other.isRead) {
            return false
        }
        // List equality is order-sensitive, so the same recipients in another order give an
        // unequal thread. An empty list equals only another empty list.
        if (this.recipientAddresses != other.recipientAddresses) {
            return false
        }
        if (this.deviceId != other.deviceId) {
            return false
        }
        if (this.updatedAt != other.updatedAt) {
            return false
        }
        if (this.composed != other.composed) {
            return false
        }
        if (this.composedOn != other.composedOn) {
            return false
        }
        // draft, composed and their timestamps are compared independently. An edit to draft that
        // leaves draftedOn unchanged still breaks equality.
        if (this.draft != other.draft) {
            return false
        }
        if (this.draftedOn != other.draftedOn) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Starts from the id hash, then for each field multiplies by 31 and adds that field's
        // hash, wrapping on Int overflow. For example, an id hash of 7 with a null platformId
        // gives 217 after the second step.
        var result = this.id.hashCode()
        result = result * 31 + (this.platformId?.hashCode() ?: 0)
        result = result * 31 + (if (this.isDeleted) 1 else 0)
        result = result * 31 + this.snippet.hashCode()
        // Long fields such as totalMessageCount and date hash as their high 32 bits XOR their low
        // 32 bits, so -1L hashes to 0.
        result = result * 31 + this.totalMessageCount.hashCode()
        result = result * 31 + this.date.hashCode()
        // unreadCount is added directly as its Int value.
        result = result * 31 + this.unreadCount
        // Each Boolean adds 1 when true and 0 when false.
        result = result * 31 + (if (this.isArchived) 1 else 0)
        result = result * 31 + (if (this.isPinned) 1 else 0)
        result = result * 31 + (if (this.isMuted) 1 else 0)
        result = result * 31 + (if (this.isBlocked) 1 else 0)
        result = result * 31 + (if (this.isLocked) 1 else 0)
        result = result * 31 + (if (this.isRead) 1 else 0)
        // The list hash depends on element order, matching the order-sensitive equals above.
        result = result * 31 + this.recipientAddresses.hashCode()
        result = result * 31 + this.deviceId.hashCode()
        result = result * 31 + this.updatedAt.hashCode()
        result = result * 31 + (if (this.composed) 1 else 0)
        result = result * 31 + this.composedOn.hashCode()
        result = result * 31 + this.draft.hashCode()
        result = result * 31 + this.draftedOn.hashCode()
        return result
    }

    override fun toString(): String {
        return buildString {
            // Text values such as snippet and draft are printed without quotes, and
            // recipientAddresses uses the list's own bracketed form.
            append("SmsThreadDBModel(")
            append("id=")
            append(this@ThreadDbModel.id)
            append(", ")
            append("platformId=")
            append(this@ThreadDbModel.platformId)
            append(", ")
            append("isDeleted=")
            append(this@ThreadDbModel.isDeleted)
            append(", ")
            append("snippet=")
            append(this@ThreadDbModel.snippet)
            append(", ")
            append("totalMessageCount=")
            append(this@ThreadDbModel.totalMessageCount)
            append(", ")
            append("date=")
            append(this@ThreadDbModel.date)
            append(", ")
            append("unreadCount=")
            append(this@ThreadDbModel.unreadCount)
            append(", ")
            append("isArchived=")
            append(this@ThreadDbModel.isArchived)
            append(", ")
            append("isPinned=")
            append(this@ThreadDbModel.isPinned)
            append(", ")
            append("isMuted=")
            append(this@ThreadDbModel.isMuted)
            append(", ")
            append("isBlocked=")
            append(this@ThreadDbModel.isBlocked)
            append(", ")
            append("isLocked=")
            append(this@ThreadDbModel.isLocked)
            append(", ")
            append("isRead=")
            append(this@ThreadDbModel.isRead)
            append(", ")
            append("recipientAddresses=")
            append(this@ThreadDbModel.recipientAddresses)
            append(", ")
            append("deviceId=")
            append(this@ThreadDbModel.deviceId)
            append(", ")
            append("updatedAt=")
            append(this@ThreadDbModel.updatedAt)
            append(", ")
            append("composed=")
            append(this@ThreadDbModel.composed)
            append(", ")
            append("composedOn=")
            append(this@ThreadDbModel.composedOn)
            append(", ")
            append("draft=")
            append(this@ThreadDbModel.draft)
            append(", ")
            append("draftedOn=")
            append(this@ThreadDbModel.draftedOn)

            append(')')
        }
    }
}
