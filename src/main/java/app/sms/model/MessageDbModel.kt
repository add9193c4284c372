/*
 * Holds one stored message as an immutable value and implements SyncableModel, supplying id,
 * platformId, updatedAt and isDirty. Equality compares every constructor value, including
 * updatedAt and deviceId, so two copies with the same id that differ only in update time are
 * unequal. hashCode folds the same values in the same order, which keeps equal objects at equal
 * hashes. toString writes out each value, passing the message type through messageTypeName.
 */
package app.sms.model

import app.sms.SmsMessageStatus

import app.sync.SyncableModel

class MessageDbModel(
        override val id: String,
        override val platformId: Long?,
        val isDeleted: Boolean,
        val status: SmsMessageStatus,
        val isRead: Boolean,
        val isSeen: Boolean,
        val subscriptionId: Int,
        val subject: String?,
        val dateReceived: Long,
        val dateSent: Long,
        val threadId: String,
        val creator: String,
        val person: String?,
        val type: Int,
        val body: String,
        val address: String,
        val errorCode: Int?,
        val isLocked: Boolean,
        val serviceCenter: String?,
        val isReplyPathPresent: Boolean,
        val protocol: Int?,
        val deviceId: String,
        override val updatedAt: Long
) : SyncableModel {
    /**
     * Dirty exactly when the message is marked deleted; no other field affects this flag.
     */
    override val isDirty: Boolean get() = isDeleted

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is MessageDbModel) {
            return false
        }
        // Checks run in declaration order and stop at the first difference. The identity test
        // above short-circuits comparing an object with itself.
        if (this.id != other.id) {
            return false
        }
        // platformId is nullable. Null equals only null, and non-null values compare by numeric
        // value through ==.
        if (this.platformId != other.platformId) {
            return false
        }
        if (this.isDeleted != other.isDeleted) {
            return false
        }
        if (this.status != other.status) {
            return false
        }
        if (this.isRead != other.isRead) {
            return false
        }
        if (this.isSeen != other.isSeen) {
            return false
        }
        if (this.subscriptionId != other.subscriptionId) {
            return false
        }
        if (this.subject != other.subject) {
            return false
        }
        if (this.dateReceived != other.dateReceived) {
            return false
        }
        if (this.dateSent != other.dateSent) {
            return false
        }
        if (this.threadId != other.threadId) {
            return false
        }
        if (this.creator != other.creator) {
            return false
        }
        if (this.person != other.person) {
            return false
        }
        if (this.type != other.type) {
            return false
        }
        if (this.body != other.body) {
            return false
        }
        if (this.address != other.address) {
            return false
        }
        if (this.errorCode != other.errorCode) {
            return false
        }
        if (this.isLocked != other.isLocked) {
            return false
        }
        if (this.serviceCenter != other.serviceCenter) {
            return false
        }
        if (this.isReplyPathPresent != other.isReplyPathPresent) {
            return false
        }
        if (this.protocol != other.protocol) {
            return false
        }
        if (this.deviceId != other.deviceId) {
            return false
        }
        if (this.updatedAt != other.updatedAt) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Builds a 31-based polynomial hash in Int arithmetic. Overflow wraps, and equal objects
        // still always produce the same result.
        var result = this.id.hashCode()
        // A null field adds 0, so null and a value whose hash is 0 give the same term, though
        // equals still tells them apart.
        result = result * 31 + (this.platformId?.hashCode() ?: 0)
        // Booleans add 1 for true and 0 for false. With an id hash of 5, a null platformId and
        // isDeleted true, the first three steps give 5, 155 and 4806.
        result = result * 31 + (if (this.isDeleted) 1 else 0)
        result = result * 31 + this.status.hashCode()
        result = result * 31 + (if (this.isRead) 1 else 0)
        result = result * 31 + (if (this.isSeen) 1 else 0)
        // subscriptionId is an Int and is added as its own value.
        result = result * 31 + this.subscriptionId
        result = result * 31 + (this.subject?.hashCode() ?: 0)
        // Long.hashCode XORs the high 32 bits into the low 32 bits. For 1L shl 32 it is 1, so
        // times that differ only above bit 31 can share a term.
        result = result * 31 + this.dateReceived.hashCode()
        result = result * 31 + this.dateSent.hashCode()
        result = result * 31 + this.threadId.hashCode()
        result = result * 31 + this.creator.hashCode()
        result = result * 31 + (this.person?.hashCode() ?: 0)
        // type is an Int, so its hash is the value itself.
        result = result * 31 + this.type.hashCode()
        result = result * 31 + this.body.hashCode()
        result = result * 31 + this.address.hashCode()
        result = result * 31 + (this.errorCode?.hashCode() ?: 0)
        result = result * 31 + (if (this.isLocked) 1 else 0)
        result = result * 31 + (this.serviceCenter?.hashCode() ?: 0)
        result = result * 31 + (if (this.isReplyPathPresent) 1 else 0)
        result = result * 31 + (this.protocol?.hashCode() ?: 0)
        result = result * 31 + this.deviceId.hashCode()
        result = result * 31 + this.updatedAt.hashCode()
        return result
    }

    override fun toString(): String {
        return buildString {
            // The printed label is SmsMessageDBModel rather than the class name.
            append("SmsMessageDBModel(")
            append("id=")
            append(this@MessageDbModel.id)
            append(", ")
            append("platformId=")
            append(this@MessageDbModel.platformId)
            append(", ")
            append("isDeleted=")
            append(this@MessageDbModel.isDeleted)
            append(", ")
            append("status=")
            append(this@MessageDbModel.status)
            append(", ")
            append("isRead=")
            append(this@MessageDbModel.isRead)
            append(", ")
            append("isSeen=")
            append(this@MessageDbModel.isSeen)
            append(", ")
            append("subscriptionId=")
            append(this@MessageDbModel.subscriptionId)
            append(", ")
            append("subject=")
            append(this@MessageDbModel.subject)
            append(", ")
            append("dateReceived=")
            append(this@MessageDbModel.dateReceived)
            append(", ")
            append("dateSent=")
            append(this@MessageDbModel.dateSent)
            append(", ")
            append("threadId=")
            append(this@MessageDbModel.threadId)
            append(", ")
            append("creator=")
            append(this@MessageDbModel.creator)
            append(", ")
            append("person=")
            append(this@MessageDbModel.person)
            append(", ")
            append("type=")
            // equals and hashCode use the raw Int, but the string shows whatever messageTypeName
            // returns for it.
            append(messageTypeName(this@MessageDbModel.type))
            append(", ")
            append("body=")
            // Text values are appended as they are, with no quoting. A body containing ", "
            // therefore cannot be told apart from the field separator by splitting.
            append(this@MessageDbModel.body)
            append(", ")
            append("address=")
            append(this@MessageDbModel.address)
            append(", ")
            append("errorCode=")
            append(this@MessageDbModel.errorCode)
            append(", ")
            append("isLocked=")
            append(this@MessageDbModel.isLocked)
            append(", ")
            append("serviceCenter=")
            append(this@MessageDbModel.serviceCenter)
            append(", ")
            append("isReplyPathPresent=")
            append(this@MessageDbModel.isReplyPathPresent)
            append(", ")
            append("protocol=")
            append(this@MessageDbModel.protocol)
            append(", ")
            append("deviceId=")
            append(this@MessageDbModel.deviceId)
            append(", ")
            append("updatedAt=")
            append(this@MessageDbModel.updatedAt)

            append(')')
        }
    }
}
