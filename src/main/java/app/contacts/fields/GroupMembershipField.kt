/*
 * Group-membership column field typed FieldType.GroupMembership, with its column defaulting to
 * data1.
 */
package app.contacts.fields

import app.contacts.types.FieldType

data class GroupMembershipField(override val columnName: String? = "data1") : TypedColumnField() {
    override val type: FieldType
        get() = FieldType.GroupMembership
}
