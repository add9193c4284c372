/*
 * Wraps a list of calls and presents it as one entry, answering every property from the final call
 * in the list.
 */
package app.calllog.model

import app.contacts.Contact

/**
 * A MergedCallLog keeps track of multiple CallLogs
 */
class MergedCallLog(val calls: List<SingleCallLog>) : CallLogEntry {

    /**
     * calls.last() throws on an empty list, so callers must pass at least one call. In merge the
     * list runs newest to oldest, so this is the group's oldest call.
     */
    private val lastCall = calls.last()

    override val id: String get() = lastCall.id
    override val phoneNumber: String get() = lastCall.phoneNumber
    override val contact: Contact? get() = lastCall.contact
    override val callLogContact: CallLogContact? get() = lastCall.callLogContact
    override val dateFormatted: String get() = lastCall.dateFormatted
    override val groupingKey: String get() = lastCall.groupingKey
    override val label: String? get() = lastCall.label
    override val accountName: String? get() = lastCall.accountName
    override val duration: Long? get() = lastCall.duration
    override val type: CallLogType get() = lastCall.type

    /**
     * Equality and hash use only the final call's id, so two groups ending in the same call are
     * equal whatever their other calls.
     */
    override fun equals(b: Any?): Boolean {
        if (this === b) return true
        if (b !is MergedCallLog) return false
        if (lastCall.id != b.id) return false
        return true
    }

    override fun hashCode(): Int {
        return lastCall.id.hashCode()
    }
}
