/*
 * Models one call and can join it with a neighbouring entry when both describe the same kind of
 * call to the same number. Contact data is not stored. Each read looks up the current contact
 * store state by the normalized number.
 */
package app.calllog.model

import app.contact.store.ContactEntityState
import app.contacts.Contact
import app.data.PhoneNormalizer

/**
 * A single call log entry.
 */
class SingleCallLog(
    override val id: String,
    val rowId: Long?,
    override val type: CallLogType,
    override val dateFormatted: String,
    val timestamp: Long,
    override val label: String?,
    override val duration: Long?,
    override val accountName: String?,
    override val phoneNumber: String,
    override val groupingKey: String,
) : CallLogEntry {

    /**
     * Resolved on every access, so the result follows later store updates. It is null when no
     * contact matches the normalized number.
     */
    override val contact: Contact?
        get() = ContactStoreHolder.store.getState<ContactEntityState>().contactsByKey[PhoneNormalizer.normalizeNumber(phoneNumber)]

    override val callLogContact: CallLogContact?
        get() {
            val contact = ContactStoreHolder.store.getState<ContactEntityState>().contactsByKey[PhoneNormalizer.normalizeNumber(phoneNumber)]
            return contact?.run {
                val contactId = id
                val displayName = displayName()
                // Qualified so the number comes from this log, since inside run the receiver is
                // the contact.
                val phoneNumber = this@SingleCallLog.phoneNumber
                val profileImageURI = profileImage?.url?.value

                CallLogContact(contactId = contactId, contactName = displayName, contactImageURI = profileImageURI, phoneNumber = phoneNumber)
            }
        }

    /**
     * merge a call log with another
     */
    fun mergeWith(callLogB: CallLogEntry): MergedCallLog? {
        // Fields are compared exactly, so numbers that differ only in formatting do not merge.
        val areMergeable = (this.type == callLogB.type &&
                this.phoneNumber == callLogB.phoneNumber &&
                this.accountName == callLogB.accountName &&
                this.groupingKey == callLogB.groupingKey)

        return if (!areMergeable) null else {
            val aCalls = if (this is MergedCallLog) this.calls else listOf(this)
            val bCalls = when (callLogB) {
                is SingleCallLog -> listOf(callLogB)
                is MergedCallLog -> callLogB.calls
            }
            // callLogB's calls come first. In merge, callLogB is the newer group, so [300] merged
            // with a call at 200 yields [300, 200].
            MergedCallLog(bCalls + aCalls)
        }
    }


    /**
     * Identity rests on id alone, ignoring rowId, timestamp and every other field.
     */
    override fun equals(b: Any?): Boolean {
        if (this === b) return true
        if (b !is SingleCallLog) return false
        if (id != b.id) return false
        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
