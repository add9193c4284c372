/*
 * Lists the groups-table columns and returns all eight from S(), in declaration order, in a set
 * built once on the first call.
 */
package app.contacts.fields

import android.support.v4.media.a_2

object GroupsFields : a_2() {
    /**
     * _id is the only groups column marked required.
     */
    val id = GroupsField("_id", true)
    val systemId = GroupsField("system_id", false)
    val title = GroupsField("title", false)
    val groupIsReadOnly = GroupsField("group_is_read_only", false)
    val favorites = GroupsField("favorites", false)
    val autoAdd = GroupsField("auto_add", false)
    val accountName = GroupsField("account_name", false)
    val accountType = GroupsField("account_type", false)
    val allFields: Lazy<Set<GroupsField>> = lazy { setOf(id, systemId, title, groupIsReadOnly, favorites, autoAdd, accountName, accountType) }

    override fun S(): Set<GroupsField> {
        return allFields.value
    }
}
