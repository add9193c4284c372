/*
 * Lists the raw-contacts columns and, on the first S() call, merges them with the extra fields
 * into one read-only set.
 */
package app.contacts.fields

import android.support.v4.media.a_2

object RawContactsFields : a_2() {
    /**
     * _id and contact_id are the two columns marked required here.
     */
    val id = RawContactsField("_id", true)
    val contactId = RawContactsField("contact_id", true)
    val displayName = RawContactsField("display_name", false)
    val displayNameAlt = RawContactsField("display_name_alt", false)
    val accountName = RawContactsField("account_name", false)
    val accountType = RawContactsField("account_type", false)
    val extraFields = RawContactsExtraFields()
    /**
     * The six own columns come first; an extra field equal to one of them is not added a second
     * time.
     */
    val allFields = lazy { mutableSetOf(id, contactId, displayName, displayNameAlt, accountName, accountType).apply { addAll(extraFields.S()) }.toSet() }

    override fun S(): Set<RawContactsField> {
        return allFields.value
    }
}
